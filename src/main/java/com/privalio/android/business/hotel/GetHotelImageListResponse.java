/*
 * Wraps the image page, a GetHotelImageListData, in the data field.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 酒店图片列表
 */
public class GetHotelImageListResponse extends CachedResponse implements Serializable {
    public GetHotelImageListData data;
}
