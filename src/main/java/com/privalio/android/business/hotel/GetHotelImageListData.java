/*
 * One page of hotel images, with the page number, total pages and total image count.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一页酒店图片及分页信息
 */
public class GetHotelImageListData implements Serializable {
    public ArrayList<HotelImageModel> hotelImages;
    public int page;
    public int totalPage;
    public int totalCount;
}
