package com.privalio.android.hotel.activity;

import com.privalio.android.helper.UiHelper;

/**
 * Error handler for the picture request: tells the failure and lets the page load again.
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
        // The page is asked for again at the next scroll to the end.
        activity.pageIndex--;
        activity.loading = false;
        UiHelper.showSnackbar(activity.findViewById(android.R.id.content), error.getMessage());
    }
}
