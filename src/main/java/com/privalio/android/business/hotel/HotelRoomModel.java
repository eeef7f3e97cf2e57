/*
 * A room type with its price policies, made Parcelable so that it can pass between Android
 * components. writeToParcel writes each field in a fixed order, and the CREATOR reads them back in
 * that same order into a new instance. The policies go through writeTypedList and
 * createTypedArrayList, which call HotelsRoomPricePolicie's own parcel code for each element.
 * Adding a field means adding it to both methods at the same place.
 */
package com.privalio.android.business.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 一个房型及其价格政策；Parcelable 以便连同价格政策放进 Intent
 */
public class HotelRoomModel implements Parcelable {
    public String roomName;
    public String bed;
    public String bedWidth;
    public String addBedDesc;
    public String broadbandDesc;
    public String area;
    public String floor;
    public int noSmoking;
    public ArrayList<HotelsRoomPricePolicie> pricePolicies;
    /**
     * 房型在列表中的行号，-1 表示没有单独的一行
     */
    public int position = -1;

    /**
     * Needed by the CREATOR, which builds an empty instance and then fills it field by field.
     */
    public HotelRoomModel() {
    }

    public static final Creator<HotelRoomModel> CREATOR = new Creator<HotelRoomModel>() {
        @Override
        public HotelRoomModel createFromParcel(Parcel source) {
            HotelRoomModel target = new HotelRoomModel();
            target.roomName = source.readString();
            target.bed = source.readString();
            target.bedWidth = source.readString();
            target.addBedDesc = source.readString();
            target.broadbandDesc = source.readString();
            target.area = source.readString();
            target.floor = source.readString();
            target.noSmoking = source.readInt();
            // A null list written by writeTypedList reads back as null, and an empty list reads
            // back as an empty list.
            target.pricePolicies = source.createTypedArrayList(HotelsRoomPricePolicie.CREATOR);
            // Read last because writeToParcel writes it last, and moving only one of the two calls
            // shifts every later read.
            target.position = source.readInt();
            return target;
        }

        @Override
        public HotelRoomModel[] newArray(int size) {
            return new HotelRoomModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 顺序须与 CREATOR 读取的顺序一致
        dest.writeString(roomName);
        dest.writeString(bed);
        dest.writeString(bedWidth);
        dest.writeString(addBedDesc);
        dest.writeString(broadbandDesc);
        dest.writeString(area);
        dest.writeString(floor);
        dest.writeInt(noSmoking);
        dest.writeTypedList(pricePolicies);
        dest.writeInt(position);
    }
}
