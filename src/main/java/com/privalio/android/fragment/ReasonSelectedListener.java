/*
 * Copies the reject reason picked in the dialog spinner into the fragment's selectedReason.
 */
package com.privalio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

class ReasonSelectedListener implements AdapterView.OnItemSelectedListener{
    final ScheduleFragment fragment;

    ReasonSelectedListener(ScheduleFragment scheduleFragment) {
        this.fragment = scheduleFragment;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the prompt placeholder, so a list index is the position minus one. For example,
        // position 2 gives rejectReasons.get(1). Picking the prompt keeps the earlier reason.
        if (position != 0) {
            fragment.selectedReason = fragment.rejectReasons.get(position - 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
