/*
 * One hotel row in the search list, holding id, address, phone, name, image, star name, score,
 * distance and lowest price.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;

/**
 * 酒店列表中的一家酒店；isLoading 为 1 的是列表末尾的加载行
 */
public class HotelListModel implements Serializable {
    public int hotelId;
    public String address;
    public String phone;
    public String hotelName;
    public String img;
    public String starRatedName;
    public String score;
    public String distance;
    public double lowestPrice;
    /**
     * Set to 1 only on the loading row at the end of the list. Its int default of 0 marks a normal
     * hotel row.
     */
    public int isLoading;
}
