/*
 * Receives the hotel image list and, when it holds at least one image, installs a pager adapter
 * over those images on the activity's image pager.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.hotel.GetHotelImageListResponse;
import com.privalio.android.hotel.adapter.HotelImagePagerAdapter;

import rx.functions.Action1;

class HotelImageListAction implements Action1<GetHotelImageListResponse> {

    final HotelDetailActivity activity;

    HotelImageListAction(HotelDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(GetHotelImageListResponse resp) {
        handleImageList(resp);
    }

    public void handleImageList(GetHotelImageListResponse resp){
        // The response is stored even when it has no images; in that case the pager keeps whatever
        // adapter it already had.
        activity.imageList = resp;

        if(activity.imageList.data != null &&
                activity.imageList.data.hotelImages != null &&
                activity.imageList.data.hotelImages.size() > 0){

            activity.roomAdapter =
                    new HotelImagePagerAdapter(activity.getFragmentManager(), activity.imageList.data.hotelImages);

            // The first image becomes the activity's representative hotelImage.
            activity.hotelImage = activity.imageList.data.hotelImages.get(0);

            activity.imageViewPager.setAdapter(activity.roomAdapter);
            activity.imageViewPager.onAdapterSet();
        }
    }
}
