/*
 * One bank entry read by Gson. CategoryId maps to categoryId alongside Chinese and English names,
 * and a missing CategoryId leaves it at 0.
 */
package com.privalio.android.hotel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotelBankModel implements Serializable{

    @Expose
    @SerializedName("CategoryId")
    public int categoryId;
    @Expose
    @SerializedName("CategoryName")
    public String categoryName;//中文银行名字
    @Expose
    @SerializedName("CategoryNameEn")
    public String categoryNameEn;//英文银行名字

}
