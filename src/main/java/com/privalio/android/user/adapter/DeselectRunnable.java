/*
 * Clears the shared selected flag on the ScheduleAdapter. It then reports the item bound to the
 * given view, read from its tag, as deselected to the adapter's listener if one is set. The tag
 * must hold a ScheduleItemViewModel or the cast fails.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.user.model.ScheduleItemViewModel;

class DeselectRunnable implements Runnable {
    final ScheduleAdapter adapter;
    final View view;

    DeselectRunnable(ScheduleAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        adapter.selected = false;
        ScheduleItemViewModel model = (ScheduleItemViewModel) view.getTag();
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(model, adapter.selected);
        }
    }
}
