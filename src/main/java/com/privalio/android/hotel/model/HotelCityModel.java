/*
 * Public-field city record that the city list uses both as data and as a list row; it can be sent
 * through a Parcel via CREATOR.
 */
package com.privalio.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 酒店城市；title/showTitle 为城市列表中的分组标题。写入 Parcel 的只有编号、名称和副名称，
 * 顺序须与 HotelCityModelCreator 读取的顺序一致。
 */
public class HotelCityModel implements Parcelable {

    public static final Creator<HotelCityModel> CREATOR = new HotelCityModelCreator();

    public int id;
    public String name;
    public String subName;
    public String pinYin;
    public String title;
    public boolean showTitle;

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(subName);
    }
}
