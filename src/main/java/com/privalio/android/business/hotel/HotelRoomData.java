/*
 * Holds one hotel's room types as a list of HotelRoomModel.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一家酒店的房型
 */
public class HotelRoomData implements Serializable {
    public ArrayList<HotelRoomModel> rooms;
}
