/*
 * Handles a failed load on the hotel detail screen. Every error marks the activity ready and
 * refreshes its options menu. Only a RequestErrorThrowable also shows its code and message in the
 * loading fragment, and only if a fragment tagged LoadingFragment is present.
 */
package com.privalio.android.hotel.activity;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class LoadingErrorAction implements Action1<Throwable> {
    final HotelDetailActivity activity;

    LoadingErrorAction(HotelDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        handleError(error);
    }

    public void handleError(Throwable error){
        activity.isReady = true;

        activity.invalidateOptionsMenu();

        // Other throwable types stop here, after the ready flag is set and the menu is refreshed.
        if (!(error instanceof RequestErrorThrowable)) {
            return;
        }
        RequestErrorThrowable requestError = (RequestErrorThrowable) error;

        Fragment loadingFragment = activity.getFragmentManager()
                .findFragmentByTag("LoadingFragment");

        if(loadingFragment != null){
            ((LoadingFragment)loadingFragment)
                    .showErrorByCode(requestError.getErrorCode(),
                            requestError.getMessage(), false);
        }
    }
}
