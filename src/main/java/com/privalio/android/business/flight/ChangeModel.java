/*
 * Describes one change of a flight booking: the new flight, its times, airports and terminals, the
 * cabin, the fees and price spread, the status and payment text, and the passenger's expected
 * date, time, airline and class. All money values are strings.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 一条改签记录；也用作改签申请里可选的期望舱位/时间项（className + changeClass）。
 */
public class ChangeModel implements Serializable {
    public String className;
    public String changeClass;
    public String changeSubClass;
    public String changeClassStr;
    public String changedFltNo;
    public String changedTimeStr;
    public String changeArrivalTimeStr;
    public String changePortName;
    public String changePortBuilding;
    public String changeArrPortName;
    public String changeArrPortBuilding;
    public String changeRefund;
    public String changeCdate;
    public String changeTranfer;
    /** 7 待支付 */
    public int changeStatus;
    /**
     * Both spread and changefee are text, so they must be parsed before any arithmetic.
     */
    public String spread;
    public String changefee;
    public String expDate;
    public String expTime;
    public String expAirline;
    public String expClass;
    public String note;
    public String passengerName;
    public String payStr;
}
