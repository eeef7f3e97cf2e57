/*
 * Gson result of a credit-card check. All four fields are read as Strings, including the IsValid
 * and IsNeedVerifyCode flags.
 */
package com.privalio.android.hotel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateCreditCardModel implements Serializable {
    @Expose
    @SerializedName("ErrorCode")
    public String errorCode;
    @Expose
    @SerializedName("ExceptionMessage")
    public String exceptionMessage;
    @Expose
    @SerializedName("IsNeedVerifyCode")
    public String isNeedVerifyCode;
    @Expose
    @SerializedName("IsValid")
    public String isValid;
}
