/*
 * Returns an order's current status as a numeric code plus a description, nested in
 * parkStatusModel. The success, code and errorMessage fields describe the call itself.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 泊车订单当前状态的应答。
 */
public class ParkStatusResultRespone implements Serializable {
    public boolean success;
    public int code;
    public String errorMessage;
    public ParkStatusModel parkStatusModel;

    /**
     * 状态码与状态说明。
     */
    public static class ParkStatusModel implements Serializable {
        public int statusCode;
        public String statusDescription;
    }
}
