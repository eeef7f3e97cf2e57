/*
 * Applies to change order orderId for the named passengers, stating the wanted date, time, airline
 * and class as strings.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

import java.util.ArrayList;

/**
 * 提交改签申请。
 */
public class ChangeTicketRequest extends CacheableRequest {
    public String orderId;
    public ArrayList<String> passengers; // 改签乘客姓名
    public String expDate; // yyyy-MM-dd
    public String expTime;
    public String expAirline;
    public String expClass;
}
