/*
 * Records the approver the user picks from an AdapterView by mapping the adapter position onto the
 * fragment's approverList.
 */
package com.privalio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

class ApproverSelectListener implements AdapterView.OnItemSelectedListener {
    final HotelApprovalDetailFragment fragment;

    ApproverSelectListener(HotelApprovalDetailFragment hotelApprovalDetailFragment) {
        this.fragment = hotelApprovalDetailFragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the placeholder entry, so approvers start at index 1
        if (position != 0) {
            // For example, position 3 reads approverList.get(2); picking position 0 leaves any
            // earlier selectedApprover unchanged.
            this.fragment.selectedApprover = this.fragment.approverList.get(position - 1);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
