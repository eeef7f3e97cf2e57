/*
 * Handles a failed hotel-detail load. It refreshes the options menu, then for a
 * RequestErrorThrowable has the given loading fragment show an error chosen by the code.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelDetailErrorAction implements Action1<Throwable> {

    final HotelIntroductionActivity activity;
    final LoadingFragment loadingFragment;


    HotelDetailErrorAction(HotelIntroductionActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }


    @Override
    public void call(Throwable throwable) {
        // This runs before the type check, so the menu is rebuilt for every throwable, even one
        // that gets no message.
        activity.invalidateOptionsMenu();
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable ex = (RequestErrorThrowable) throwable;
            // The fragment comes from the constructor and may be null, in which case only the menu
            // refresh happens.
            if (loadingFragment != null) {
                loadingFragment.showErrorByCode(ex.getErrorCode(), ex.getMessage(), false);
            }
        }
    }

}
