/*
 * One full train order: id, provider and status, the contact, pay state and pay strings, amount
 * and fees, creation time, and its tickets and passengers. The amounts mix String and float types,
 * so callers convert them before summing.
 */
package com.privalio.android.business.train;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个火车票订单（含车票与乘客）。
 */
public class TrainOrderItemModel implements Serializable {
    public String Id;
    public int trainProvider;
    public int status;
    public String contactName;
    public String contactMobile;
    public String payStatus;
    public String paySerialId;
    public String payString;
    public String amount;
    public String corpServiceFee;
    public float serverFee;
    public String createTime; // /Date(毫秒)/
    public ArrayList<TrainOrderTicketModel> tickets;
    public ArrayList<TrainOrderPassengerModel> passengers;
}
