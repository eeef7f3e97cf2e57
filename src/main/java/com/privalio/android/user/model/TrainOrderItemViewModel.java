/*
 * Serializable record of one train order for display: contact, trip and seat, fees, remarks,
 * creation time, payment details and the passenger list.
 */
package com.privalio.android.user.model;

import com.privalio.android.business.train.TrainOrderPassengerModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainOrderItemViewModel implements Serializable {
	public String id;
	public int status;

	public String contactName;
	public String contactMobile;
	public int persons;
	public int ticketQuatity;

	public String trainNumber;
	public String fromStation;
	public String departTime;
	public String toStation;
	public String arriveTime;
	public String departDate;
	public String arriveDate;
	public String seatName;

	public String corpServiceFee;
	/**
	 * Ticket price and service fee are floats, while amount and corpServiceFee are kept as
	 * strings.
	 */
	public float ticketPrice;
	public float serverFee;
	public String remarkOne;
	public String remarkTwo;
    public String remarkThree;
	public String ExpensesType;
	public String createDate;
	public String createTime;
	public String amount; // 价格
	public String payStatus; // 支付状态

	public int trainProvider;
	public String payString; // 支付字符
	public String paySerialId; // 支付流水号
	public String rcCode;
	public ArrayList<TrainOrderPassengerModel> passengers;
	/**
	 * Boxed, so it can be null when no countdown is set.
	 */
	public Long countDown;
	public boolean isExistPending = false; // 是否有等待中的订单
}
