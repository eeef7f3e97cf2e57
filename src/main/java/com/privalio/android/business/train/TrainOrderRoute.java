/*
 * Train and seat for an order request: the same train fields as TrainListModel, plus seat id, name
 * and price. runTime is a String here, while TrainListModel keeps it as an int number of minutes.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 下单请求中的车次与席别。
 */
public class TrainOrderRoute implements Serializable {
    public String trainNumber;
    public String trainTypeName;
    public String fromStationName;
    public String fromStationPin;
    public String toStationName;
    public String toStationPin;
    public String depDate;
    public String depTime;
    public String arrDate;
    public String arriveTime;
    public String runTime;
    public int seatId;
    public String seatName;
    public String seatPrice;
}
