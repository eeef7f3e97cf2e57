/*
 * Airport list reply in a two-part envelope: retCode holds the status and data holds the payload,
 * whose airportList is made of AirportListModel entries.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机场列表应答（通用接口，retCode.code 为 0 表示成功）。
 */
public class GetAirportResponse extends CachedResponse implements Serializable {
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
        public ArrayList<AirportListModel> airportList;
    }
}
