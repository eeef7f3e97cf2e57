/*
 * Shows a failed room search in the fragment tagged "LoadingFragment", using the error code of a
 * RequestErrorThrowable. Other throwables are ignored.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class RoomSearchErrorAction implements rx.functions.Action1 {

    final HotelDetailActivity activity;

    RoomSearchErrorAction(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onRoomSearchError((Throwable) o);
    }

    public void onRoomSearchError(Throwable error) {
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) error;

            // When the message is null, the text falls back to whatever service.sanitizeByCode
            // returns for code 0 and an empty string.
            String errorMsg = e.getMessage() == null ? activity.service.sanitizeByCode(0, "") : e.getMessage();

            LoadingFragment fragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            fragment.showErrorByCode(e.getErrorCode(), errorMsg, false);
        }
    }
}
