/*
 * Handles a failed announcement load by printing the stack trace; the fragment is not touched, so
 * the placeholder texts stay.
 */
package com.privalio.android.home.dashboard;

import rx.functions.Action1;

class ErrorSubscriber implements Action1 {
    final HomeFragment fragment;

    ErrorSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void call(Object throwable) {
        this.onLoadError((Throwable) throwable);
    }

    protected void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
