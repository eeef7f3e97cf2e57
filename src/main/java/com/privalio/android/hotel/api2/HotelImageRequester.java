/*
 * Builds paged hotel-image requests with a fixed page size of 20. It returns HotelApi's observable
 * without subscribing, so the request runs only when the caller subscribes.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.business.hotel.GetHotelImageListRequest;
import com.privalio.android.business.hotel.GetHotelImageListResponse;
import com.privalio.android.hotel.api.HotelApi;

import rx.Observable;

public class HotelImageRequester {

    public GetHotelImageListRequest buildImageListRequest(int hotelId,int page){
        GetHotelImageListRequest request = new GetHotelImageListRequest();
        request.hotelId = hotelId;
        request.page = page;
        request.pageSize = 20;
        return  request;
    }


    public Observable<GetHotelImageListResponse> getHotelImages(int hotelId,int page)
    {
        return  HotelApi.getHotelImageList(buildImageListRequest(hotelId,page));
    }
}
