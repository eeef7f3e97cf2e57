/*
 * Dispatches posted messages to EmployeeListFragment: a what of 1 builds the index, and any other
 * value shows the loaded staff.
 */
package com.privalio.android.common.fragment;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {
    final EmployeeListFragment owner;

    FragmentHandler(EmployeeListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.buildIndex();
        }
        else {
            owner.showStuffs();
        }
    }
}
