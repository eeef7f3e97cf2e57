/*
 * Serializable view model for one schedule entry: orderType gives its kind, and the other fields
 * hold data objects for flight and hotel approvals, taxi, flight, hotel and train orders, plus a
 * takeoff time string.
 */
package com.privalio.android.user.model;

import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.business.account.ApprovalItemModel;
import com.privalio.android.business.epark.ResultModel;
import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.business.hotel.HotelApprovalOnline;
import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.business.taxi.TaxiOrderNewModel;

import java.io.Serializable;

public class ScheduleItemViewModel  implements Serializable {

	//订单类型,0：机票审批，1：酒店审批，2：用车中，3：打车待支付，4：机票待支付，5：酒店待支付，6：火车待支付
	public int orderType;
	public ApprovalDTO flightApprovalItem;
	public ApprovalDTO hotelApprovalItem;
    public ResultModel resultModel;
	public ApprovalItemModel approvalItemModel;
	public HotelApprovalOnline approvalHotelItemModel;
	public TrainOrderItemViewModel trainOrderItemModel;
	public TaxiOrderModel taxiOrderModel;
	public TaxiOrderNewModel taxiOrderNewModel;
	public FlightOrderModel flightOrderModel;
	public HotelOrderModel hotelOrderModel;
	/**
	 * A second HotelOrderModel field beside hotelOrderModel, with the same type.
	 */
	public HotelOrderModel hotelItemModel;
	public String takeOffTime;
	/**
	 * Values for orderType, from 0 to 6; the model itself does not enforce that orderType holds
	 * one of them or that the matching field is set.
	 */
	public static final int ORDER_FLIGHT_APPROAL = 0;
	public static final int ORDER_HOTEL_APPROAL = 1;
	public static final int ORDER_TAXI_IN_TRIP = 2;
	public static final int ORDER_TAXI_NOT_PAY = 3;
	public static final int ORDER_FLIGHT_NOT_PAY = 4;
	public static final int ORDER_HOTEL_NOT_PAY = 5;
	public static final int ORDER_TRAIN_NOT_PAY = 6;

}
