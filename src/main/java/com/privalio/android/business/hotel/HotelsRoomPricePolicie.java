/*
 * One price policy of a room, holding ids, name, average and nightly prices, bed, breakfast,
 * cancel terms, guarantee and booking flags, advance days and stay-longer offers. It is Parcelable
 * so that it can travel inside HotelRoomModel, and writeToParcel and CREATOR must list the same
 * fields in the same order. Most fields are written natively, but the nightly prices use Java
 * serialization and the boolean is stored as an int.
 */
package com.privalio.android.business.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房型的一个价格政策；Parcelable 因为它随 HotelConditionModel 写入 Parcel
 */
public class HotelsRoomPricePolicie implements Parcelable {
    public String roomTypeId;
    public String OTAPolicyID;
    public int OTAType;
    public String policyName;
    /**
     * 均价，数字文本
     */
    public String avgPrice;
    /**
     * 每晚的价格
     */
    public ArrayList<PriceInfo> priceInfo;
    public String bedType;
    public String breakfast;
    public String cancelType;
    public String cancelRule;
    /**
     * 1 需担保，2 预付
     */
    public int guaranteeType;
    /**
     * 0 可预订
     */
    public int isCanBook;
    /**
     * 房态检查失败后置为 false
     */
    public boolean isClickable = true;
    /**
     * 需提前预订的天数
     */
    public int advDays;
    /**
     * 非 0 时须连住 continuousDays 晚，另送 continuousFreeDays 晚
     */
    public int continuousType;
    public int continuousDays;
    public int continuousFreeDays;

    /**
     * Required by the CREATOR, which fills a blank instance field by field.
     */
    public HotelsRoomPricePolicie() {
    }

    /**
     * 一晚的价格
     */
    public static class PriceInfo implements Serializable {
        public float salePrice;
    }

    public static final Creator<HotelsRoomPricePolicie> CREATOR = new Creator<HotelsRoomPricePolicie>() {
        @Override
        @SuppressWarnings("unchecked")
        public HotelsRoomPricePolicie createFromParcel(Parcel source) {
            HotelsRoomPricePolicie target = new HotelsRoomPricePolicie();
            target.roomTypeId = source.readString();
            target.OTAPolicyID = source.readString();
            target.OTAType = source.readInt();
            target.policyName = source.readString();
            target.avgPrice = source.readString();
            // PriceInfo is Serializable rather than Parcelable, so the whole list goes through
            // Java serialization, and a null list comes back as null.
            target.priceInfo = (ArrayList<PriceInfo>) source.readSerializable();
            target.bedType = source.readString();
            target.breakfast = source.readString();
            target.cancelType = source.readString();
            target.cancelRule = source.readString();
            target.guaranteeType = source.readInt();
            target.isCanBook = source.readInt();
            // Only exactly 1 reads as true, so a policy written with isClickable false, stored as
            // 0, reads back unclickable.
            target.isClickable = source.readInt() == 1;
            target.advDays = source.readInt();
            target.continuousType = source.readInt();
            target.continuousDays = source.readInt();
            target.continuousFreeDays = source.readInt();
            return target;
        }

        @Override
        public HotelsRoomPricePolicie[] newArray(int size) {
            // Used by Parcel to build arrays of this type.
            return new HotelsRoomPricePolicie[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 says nothing here needs special parcel handling such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 顺序须与 CREATOR 读取的顺序一致
        dest.writeString(roomTypeId);
        dest.writeString(OTAPolicyID);
        dest.writeInt(OTAType);
        dest.writeString(policyName);
        dest.writeString(avgPrice);
        // Written sixth, after roomTypeId, OTAPolicyID, OTAType, policyName and avgPrice, which is
        // exactly where the CREATOR reads priceInfo.
        dest.writeSerializable(priceInfo);
        dest.writeString(bedType);
        dest.writeString(breakfast);
        dest.writeString(cancelType);
        dest.writeString(cancelRule);
        dest.writeInt(guaranteeType);
        dest.writeInt(isCanBook);
        // The boolean is stored as 1 or 0 to match the == 1 test in the CREATOR.
        dest.writeInt(isClickable ? 1 : 0);
        dest.writeInt(advDays);
        dest.writeInt(continuousType);
        dest.writeInt(continuousDays);
        dest.writeInt(continuousFreeDays);
    }
}
