/*
 * Policy-breach reason that can be passed either as Serializable or as an Android Parcelable; its
 * single reasonCode string is the whole parcel content.
 */
package com.privalio.android.business.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一条违反差旅政策的事由
 */
public class ReasonModel implements Serializable, Parcelable {
    public String reasonCode;

    public static final Creator<ReasonModel> CREATOR = new Creator<ReasonModel>() {
        @Override
        public ReasonModel createFromParcel(Parcel source) {
            // Reads back the one string written by writeToParcel, so adding a field means updating
            // both methods together.
            ReasonModel reason = new ReasonModel();
            reason.reasonCode = source.readString();
            return reason;
        }

        @Override
        public ReasonModel[] newArray(int size) {
            return new ReasonModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reasonCode);
    }
}
