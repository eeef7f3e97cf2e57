/*
 * Returns success, code and errorMessage for the call, and the order's details in resultmodel, a
 * ResultModel.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 泊车订单详情应答。
 */
public class FindOrderDetailResponse implements Serializable {
    public boolean success;
    public int code;
    public String errorMessage;
    public ResultModel resultmodel;
}
