/*
 * Error handler for the passenger loading request. For a RequestErrorThrowable it clears the
 * activity's loading flag and passes the error code and message to the LoadingFragment found by
 * tag.
 */
package com.privalio.android.common;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class SelectPolicyLoadErrorCallback implements Action1<Throwable> {
    final SelectPolicyActivity activity;

    SelectPolicyLoadErrorCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) e;
            // The loading flag is reset only for RequestErrorThrowable. Any other error leaves it
            // as it was and shows nothing.
            activity.loading = false;
            // If no fragment is attached under this tag, the flag is still cleared but the error
            // is never displayed.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (fragment != null) {
                LoadingFragment loadingFragment = (LoadingFragment) fragment;
                // The cast relies on the tag being used only for a LoadingFragment, otherwise it
                // throws ClassCastException.
                loadingFragment.showErrorByCode(
                        throwable.getErrorCode(), throwable.getMessage(), false);
            }
        }
    }
}
