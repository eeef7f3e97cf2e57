/*
 * Gson wrapper whose JSON "Banks" array fills banks. The field stays null when that key is absent.
 */
package com.privalio.android.hotel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBanksListModel implements Serializable {

    @Expose
    @SerializedName("Banks")
    public ArrayList<HotelBankModel> banks;//所有银行数据
}
