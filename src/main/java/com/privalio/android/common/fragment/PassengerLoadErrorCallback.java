/*
 * Undoes a failed page request. pageNumber goes back one, but never below 1, so a later load
 * retries the same page; loading is cleared, paging stops and the footer is removed. Only a
 * RequestErrorThrowable is shown, by code and message, on the LoadingFragment captured when the
 * request was made.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class PassengerLoadErrorCallback implements Action1<Throwable> {

    final ContactListFragment fragment;

    final LoadingFragment loadingFragment;

    PassengerLoadErrorCallback(ContactListFragment fragment, LoadingFragment loadingFragment) {
        this.fragment = fragment;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Throwable throwable) {
        onPassengersLoadError(throwable);
    }

    public void onPassengersLoadError(Throwable ex) {
        if (fragment.pageNumber > 1) {
            fragment.pageNumber--;
        }
        fragment.loading = false;
        fragment.updateHasMore(false);
        if (ex instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) ex;
            loadingFragment.showErrorByCode(error.getErrorCode(),
                    error.getMessage(), false);

        }
    }
}
