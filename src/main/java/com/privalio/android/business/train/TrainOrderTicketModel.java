/*
 * One ticket of a train order: train number, seat class, quantity, unit price as a float, both
 * stations, departure and arrival, and rcCode. The dates wrap milliseconds, while the times are
 * plain strings.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 火车票订单中的一张车票。
 */
public class TrainOrderTicketModel implements Serializable {
    public String trainNumber;
    public String orgSeatName;
    public int ticketQuatity;
    public float ticketOrgUnitPrice;
    public String fromStation;
    public String toStation;
    public String departDate; // /Date(毫秒)/
    public String departTime;
    public String arriveDate; // /Date(毫秒)/
    public String arriveTime;
    public String rcCode;
}
