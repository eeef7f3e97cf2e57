/*
 * One hotel image, holding its URL and a name.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;

/**
 * 一张酒店图片
 */
public class HotelImageModel implements Serializable {
    public String imageUrl;
    public String imageName;
}
