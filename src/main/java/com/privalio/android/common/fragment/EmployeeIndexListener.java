/*
 * Jumps the employee list to the section header of a touched index letter.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.widget.ListIndexView;

class EmployeeIndexListener implements ListIndexView.OnIndexTouchListener {
    final EmployeeListFragment owner;

    EmployeeIndexListener(EmployeeListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onIndexTouched(int index) {
        // titlePositions, filled by PersonSubscriber.onCompleted, holds list positions of title
        // rows in order, so index N selects the Nth header.
        int i = owner.titlePositions.get(index);
        owner.listView.setSelection(i);
    }
}
