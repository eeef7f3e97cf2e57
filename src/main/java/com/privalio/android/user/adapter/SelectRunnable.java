/*
 * Sets the ScheduleAdapter's shared selected flag, then reports the model in the view's tag as
 * selected to the adapter's listener if one exists. The tag must hold a ScheduleItemViewModel.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.user.model.ScheduleItemViewModel;

class SelectRunnable implements Runnable {
    final ScheduleAdapter adapter;
    final View view;

    SelectRunnable(ScheduleAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        adapter.selected = true;
        ScheduleItemViewModel model = (ScheduleItemViewModel) view.getTag();
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(model, adapter.selected);
        }
    }
}
