/*
 * Stores the loaded list of approval type strings on the approval detail activity, replacing the
 * previous reference; the spinner listener later reads entries from it by position.
 */
package com.privalio.android.user.activity;

import java.util.ArrayList;

import rx.functions.Action1;

class ApprovalDetailListCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final ApprovalDetailActivity activity;

    ApprovalDetailListCallback(ApprovalDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onListLoaded((ArrayList) data);
    }

    public void onListLoaded(ArrayList<String> list) {
        activity.approvalTypes = list;
    }
}
