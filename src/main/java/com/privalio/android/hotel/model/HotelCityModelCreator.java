package com.privalio.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelCityModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Reads id, name and subName in that order, which must match the order
     * HotelCityModel writes them.
     */
    public HotelCityModel readFromParcel(Parcel source) {

        HotelCityModel target = new HotelCityModel();

        target.id = source.readInt();
        target.name = source.readString();
        target.subName = source.readString();

        return target;
    }

    public HotelCityModel[] createArray(int length) {
        return new HotelCityModel[length];
    }
}
