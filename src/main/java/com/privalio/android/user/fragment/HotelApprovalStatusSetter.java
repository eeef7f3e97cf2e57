/*
 * Stores the list of status strings emitted by an Rx stream on the hotel approval fragment as its
 * statuses.
 */
package com.privalio.android.user.fragment;

import java.util.ArrayList;

class HotelApprovalStatusSetter implements rx.functions.Action1<Object> {
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalStatusSetter(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // Unchecked cast: the emitted object is assumed to be an ArrayList of String.
        this.setStatuses((ArrayList<String>) o);
    }

    public void setStatuses(ArrayList<String> status) {
        fragment.statuses = status;
    }
}
