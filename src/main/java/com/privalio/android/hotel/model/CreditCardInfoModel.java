/*
 * Serializable credit-card details. Every field is a String marked @Expose, so Gson includes all
 * of them when it filters by exposure.
 */
package com.privalio.android.hotel.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CreditCardInfoModel implements Serializable {
    @Expose
    public String cardNumber;
    @Expose
    public String cardType;
    @Expose
    public String masterName;
    @Expose
    public String masterMobileNumber;
    @Expose
    public String certificatesType;
    @Expose
    public String certificatesNumber;
    @Expose
    public String periodDate;
    @Expose
    public String valiCode;
}
