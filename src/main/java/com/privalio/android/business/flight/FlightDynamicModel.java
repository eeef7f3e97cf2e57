/*
 * Holds the live status of one flight: its number and state, the departure and arrival airports
 * with their codes and terminals, three time fields for each end, and the check-in counter, gate
 * and baggage belt.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 一条航班动态（由 FltVarFlightResult 的 JSON 解析）；出错时只有 error_code 和 errorMsg。
 */
public class FlightDynamicModel implements Serializable {
    public String flightNo;
    public String flightState;
    public String flightDep;
    public String flightDepAirport;
    public String flightDepcode; // 起飞机场三字码
    public String flightHTerminal;
    public String flightArrAirport;
    public String flightArrcode; // 到达机场三字码
    public String flightTerminal;
    /** 时间都是 yyyy-MM-dd HH:mm:ss，没有时为空串 */
    public String flightDeptimePlanDate;
    public String flightDeptimeReadyDate;
    public String flightDeptimeDate;
    public String flightArrtimePlanDate;
    public String flightArrtimeReadyDate;
    public String flightArrtimeDate;
    public String checkinTable;
    public String boardGate;
    public String baggageID;
    /**
     * A non-empty error_code means the flight fields are unset, so check it before showing any
     * data.
     */
    public String error_code;
    public String errorMsg;
}
