/*
 * Error handler for loading reject reasons. It ignores the failure, so rejectReasons keeps its old
 * value, and a reject dialog may show only the prompt.
 */
package com.privalio.android.fragment;

import rx.functions.Action1;

class ReasonsErrorCallback implements Action1 {
    final ScheduleFragment fragment;
    ReasonsErrorCallback(ScheduleFragment scheduleFragment) {
        this.fragment = scheduleFragment;
    }

    @Override
    public void call(Object throwable) {
        onLoadError((Throwable)throwable);
    }

    public void onLoadError(Throwable error) {
        //do nothing
    }
}
