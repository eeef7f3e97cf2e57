/*
 * One passenger to refund, identified by pCardNo and pName.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 部分退票中的一位乘客（证件号与姓名）。
 */
public class PortionRefundTrain implements Serializable {
    public String pCardNo;
    public String pName;
}
