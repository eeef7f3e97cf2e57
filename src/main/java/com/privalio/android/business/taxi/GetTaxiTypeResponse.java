/*
 * Car type list for airport trips, in the same retCode/data envelope as the airport list; its
 * products list holds TaxiProductModel entries.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接送机可选车型及预估价（通用接口，retCode.code 为 0 表示成功）。
 */
public class GetTaxiTypeResponse extends CachedResponse implements Serializable {
    /**
     * Check retCode before reading data.
     */
    public RetCode retCode;
    public Data data;

    /**
     * 返回码与说明。
     */
    public static class RetCode implements Serializable {
        public int code;
        public String msg;
    }

    /**
     * 应答数据。
     */
    public static class Data implements Serializable {
        public ArrayList<TaxiProductModel> products;
    }
}
