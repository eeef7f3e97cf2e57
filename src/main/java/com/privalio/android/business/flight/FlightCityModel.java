/*
 * Describes a flight city for pickers and history lists, and is Parcelable so it can move between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: code, name, enName, then the three flags as bytes, then title. CREATOR rebuilds each
 * instance through that constructor, so adding a field means changing both methods together.
 */
package com.privalio.android.business.flight;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机票城市（选城市、历史记录和航班搜索用）。
 */
public class FlightCityModel implements Parcelable {
    public String code;
    public String name;
    public String enName;
    public boolean isHot;
    public boolean isHistory;
    /** 列表里的分组标题 */
    public boolean isTitle;
    public String title;

    public FlightCityModel() {
    }

    protected FlightCityModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        enName = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isHot = in.readByte() != 0;
        isHistory = in.readByte() != 0;
        isTitle = in.readByte() != 0;
        title = in.readString();
    }

    /** 英文（拼音）名的首字母，大写 */
    public String getFirstLetter() {
        // A null or empty enName returns an empty string rather than throwing; for example,
        // "beijing" returns "B".
        if (enName == null || enName.length() == 0) {
            return "";
        }
        return enName.substring(0, 1).toUpperCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(enName);
        dest.writeByte((byte) (isHot ? 1 : 0));
        dest.writeByte((byte) (isHistory ? 1 : 0));
        dest.writeByte((byte) (isTitle ? 1 : 0));
        dest.writeString(title);
    }

    public static final Creator<FlightCityModel> CREATOR = new Creator<FlightCityModel>() {
        @Override
        public FlightCityModel createFromParcel(Parcel in) {
            return new FlightCityModel(in);
        }

        @Override
        public FlightCityModel[] newArray(int size) {
            return new FlightCityModel[size];
        }
    };
}
