/*
 * Asks for one page of hotel hotelId's images, pageSize images per page.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 分页查询酒店图片
 */
public class GetHotelImageListRequest extends CacheableRequest {
    public int hotelId;
    public int page;
    public int pageSize;
}
