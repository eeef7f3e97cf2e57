/*
 * Appends a loaded page of hotel images to the gallery adapter, then clears the loading flag so
 * the next page can be requested.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.hotel.GetHotelImageListResponse;

class PicturesLoadAction implements rx.functions.Action1 {

    final HotelPicturesActivity activity;

    PicturesLoadAction(HotelPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onImagesLoaded((GetHotelImageListResponse) o);
    }

    public void onImagesLoaded(GetHotelImageListResponse response) {
        // hasMore turns false once the current page index equals the page count; for example,
        // pageIndex 3 with pageCount 3 gives false.
        activity.hasMore = activity.pageIndex != activity.pageCount;

        activity.imageAdapter.addAll(response.data.hotelImages);
        activity.imageAdapter.notifyDataSetChanged();

        activity.loading = false;
    }
}
