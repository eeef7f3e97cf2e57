/*
 * Rebuilds a HotelConditionModel from a Parcel by reading values in exactly the order
 * HotelConditionModel.writeToParcel writes them. The two Parcelable.Creator methods just delegate
 * to typed helpers.
 */
package com.privalio.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.privalio.android.business.account.ReasonModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;

import hirondelle.date4j.DateTime;

final class HotelConditionModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public HotelConditionModel readFromParcel(Parcel source) {

        // Starting from the no-arg constructor means fields the parcel doesn't carry keep their
        // defaults. The constructor's dates are computed and then overwritten just below.
        HotelConditionModel target = new HotelConditionModel();

        target.city = source.readParcelable(HotelCityModel.class.getClassLoader());
        // Parses back the YYYY-MM-DD strings written by the sender.
        target.checkInDate = new DateTime(source.readString());
        target.checkOutDate = new DateTime(source.readString());
        target.stayDays = source.readInt();
        // A stored 0 reads as true and any other value as false, mirroring the inverted encoding
        // on the writing side.
        target.isAvailableOnly = source.readInt() == 0;
        target.sortByPrice = source.readInt() == 0;

        target.starLevel = source.readInt();
        target.cityName = source.readString();
        target.remark = source.readString();
        target.hasBreakfast = source.readInt() == 0;
        target.isInvoiceRequired = source.readInt() == 0;
        target.latitude = source.readDouble();
        target.longitude = source.readDouble();
        target.isAnyRoom = source.readInt() == 0;
        target.district = source.readString();
        target.roomType = source.readString();
        target.pageIndex = source.readInt();
        target.brand = source.readString();
        target.distance = source.readInt();

        target.pageSize = source.readInt();
        target.priceMin = source.readInt();
        target.priceMax = source.readInt();
        target.keyword = source.readString();

        // Each nested parcelable is read with its own class's loader so the Parcel can create it;
        // a written null comes back as null.
        target.reasonModel = source.readParcelable(ReasonModel.class.getClassLoader());
        target.pricePolicy = source.readParcelable(HotelsRoomPricePolicie.class.getClassLoader());
        target.extraInfo = source.readString();
        target.policyText = source.readString();
        target.hasPolicy = source.readInt() == 0;


        return target;
    }

    public HotelConditionModel[] createArray(int length) {
        return new HotelConditionModel[length];
    }
}
