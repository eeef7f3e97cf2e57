/*
 * Records the approval type chosen in a spinner on the approval detail activity.
 */
package com.privalio.android.user.activity;

import android.view.View;
import android.widget.AdapterView;

class ApprovalSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Hold a reference to outer class
     */
    final ApprovalDetailActivity activity;

    ApprovalSpinnerSelectionListener(ApprovalDetailActivity a) {
        activity = a;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and later positions shift down by one. For example, position 3
        // selects approvalTypes index 2, and picking position 0 keeps the earlier selection.
        if (position != 0) {
            activity.selectedItem = activity.approvalTypes.get(position - 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
