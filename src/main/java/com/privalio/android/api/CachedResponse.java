/*
 * Gson model of the status part of a response: process_status maps to result, plus an error code
 * and an error message.
 */
package com.privalio.android.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CachedResponse {

    @SerializedName("process_status")
    @Expose
    public String result;

    @SerializedName("errorCode")
    @Expose
    public String errorCode;

    @SerializedName("errorMessage")
    @Expose
    public String errorMsg;

    public void clearData(){

    }
}
