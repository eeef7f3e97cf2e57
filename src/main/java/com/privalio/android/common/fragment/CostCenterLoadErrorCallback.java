/*
 * Reports a failed cost-center load, by error code and message, on the fragment found under the
 * tag "LoadingFragment". Any Throwable other than RequestErrorThrowable, or a missing loading
 * fragment, leaves the screen unchanged.
 */
package com.privalio.android.common.fragment;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CostCenterLoadErrorCallback implements Action1<Throwable>{
    final ApprovalGroupFragment fragment;

    CostCenterLoadErrorCallback(ApprovalGroupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        onCostCenterLoadError(throwable);
    }

    public void onCostCenterLoadError(Throwable ex) {
        if (ex instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) ex;
            Fragment fm = fragment.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (fm != null) {
                ((LoadingFragment) fm).showErrorByCode(error.getErrorCode(),
                        error.getMessage(), false);
            }

        }

    }
}
