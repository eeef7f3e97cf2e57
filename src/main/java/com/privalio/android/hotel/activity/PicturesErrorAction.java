package com.privalio.android.hotel.activity;

/**
 * Error sink for the picture request; errors are swallowed.
 */
class PicturesErrorAction implements rx.functions.Action1 {

    final HotelPicturesActivity activity;

    PicturesErrorAction(HotelPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onPicturesError((Throwable) o);
    }

    public void onPicturesError(Throwable error) {

    }
}
