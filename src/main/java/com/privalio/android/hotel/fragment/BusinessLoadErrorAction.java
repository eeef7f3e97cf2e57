/*
 * Handles errors from the business and district request. When the failure is a
 * RequestErrorThrowable, it hands the error code and message to the LoadingFragment found by tag
 * in the host fragment's manager.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class BusinessLoadErrorAction implements Action1 {
    final StarAndBusinessFragment fragment;

    BusinessLoadErrorAction(StarAndBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        showLoadError(throwable);
    }

    public void showLoadError(Throwable error) {
        // Any other throwable type is dropped without feedback, and a missing LoadingFragment is
        // also skipped.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) error;
            Fragment f = fragment.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (f != null) {
                ((LoadingFragment) f).showErrorByCode(
                        throwable.getErrorCode(), throwable.getMessage(), false);
            }
        }
    }
}
