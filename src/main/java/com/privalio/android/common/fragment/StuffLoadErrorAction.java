/*
 * Handles a failed staff-page request: rolls back the page counter, stops paging, and lets the
 * loading view show the error code and message.
 */
package com.privalio.android.common.fragment;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class StuffLoadErrorAction implements rx.functions.Action1 {
    final EmployeeListFragment owner;

    StuffLoadErrorAction(EmployeeListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void call(Object o) {
        onStuffsError((Throwable)o);
    }

    public void onStuffsError(Throwable e) {
        // Other Throwable types are ignored, leaving loading true.
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) e;
            if (owner.pageNumber > 1) {
                // A failed request for page 3 returns pageNumber to 2, so the page stays
                // retryable; page 1 is never lowered to 0.
                owner.pageNumber--;
            }
            owner.loading = false;

            // Paging stops after this failure and the loading footer is removed.
            owner.setHasMore(false);
            // If no fragment is tagged "LoadingFragment", no error is shown.
            Fragment fragment = owner.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (fragment != null) {
                LoadingFragment loadingFragment = (LoadingFragment) fragment;
                loadingFragment.showErrorByCode(requestErrorThrowable.getErrorCode(),
                        requestErrorThrowable.getMessage(), false);
            }

        }
    }
}
