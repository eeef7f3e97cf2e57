/*
 * Identity document that can travel either as Serializable or as an Android Parcelable.
 * writeToParcel and CREATOR must write and read the same four fields in the same order, or the
 * values shift into the wrong fields on read.
 */
package com.privalio.android.business.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一张证件；cardType 为证件类型序号（0 身份证），isDefault 为 "T"/"F"
 */
public class IDCardModel implements Serializable, Parcelable {
    public int cardType;
    public String cardNumber;
    public String isDefault;
    public String cardExpireString; // 有效期，服务器给 "/Date(毫秒)/" 形式

    public static final Creator<IDCardModel> CREATOR = new Creator<IDCardModel>() {
        @Override
        public IDCardModel createFromParcel(Parcel source) {
            // Built with the no-argument constructor and filled field by field, following the
            // write order in writeToParcel.
            IDCardModel card = new IDCardModel();
            card.cardType = source.readInt();
            card.cardNumber = source.readString();
            card.isDefault = source.readString();
            card.cardExpireString = source.readString();
            return card;
        }

        @Override
        public IDCardModel[] newArray(int size) {
            return new IDCardModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cardType);
        dest.writeString(cardNumber);
        dest.writeString(isDefault);
        dest.writeString(cardExpireString);
    }
}
