/*
 * Handles a failed person search. For a RequestErrorThrowable it clears the searching flag so that
 * new input can start a search, and passes the code and message to the fragment tagged
 * LoadingFragment if one exists. Other throwables are ignored and leave searching set.
 */
package com.privalio.android.fragment;

import android.app.Fragment;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

final class SearchErrorCallback implements Action1 {
    final PersonListFragment fragment;

    SearchErrorCallback(PersonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleSearchError((Throwable) o);
    }

    public void handleSearchError(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) e;
            fragment.searching = false;
            Fragment lastFragment = fragment.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (lastFragment != null) {
                ((LoadingFragment) lastFragment).showErrorByCode(throwable.getErrorCode(), throwable.getMessage(), false);
            }
        }
    }
}
