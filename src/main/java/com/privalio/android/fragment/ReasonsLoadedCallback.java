/*
 * Stores the reject reasons emitted by the request on the fragment. The cast assumes the
 * observable emits an ArrayList of strings.
 */
package com.privalio.android.fragment;

import java.util.ArrayList;

import rx.functions.Action1;

class ReasonsLoadedCallback implements Action1 {
    final ScheduleFragment fragment;

    ReasonsLoadedCallback(ScheduleFragment scheduleFragment) {
        this.fragment = scheduleFragment;
    }

    @Override
    public void call(Object arrayList) {
        onReasonsLoaded((ArrayList<String>) arrayList);
    }

    public void onReasonsLoaded(ArrayList<String> reasons) {
        // Only reject dialogs opened after this point read the list. A dialog already open keeps
        // the adapter it was built with.
        fragment.rejectReasons = reasons;
    }
}
