/*
 * Full hotel order detail, covering status, hotel and location, room and stay dates, amount and
 * service fee, and the contact and guests. It also covers whether the order can be paid or
 * cancelled and on what terms, pending approval, the payment string, and travel reason and
 * remarks.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店订单详情
 */
public class HotelOrderModel implements Serializable {
    public String orderID;
    /**
     * 订单状态，如 1、3、5、6、7、12
     */
    public int status;
    public String orderDate;
    public int hotelId;
    public String hotelName;
    public String hotelAddress;
    public String hotelTel;
    public String cityName;
    public double latitude;
    public double longitude;
    public String roomTypeName;
    public int roomNumber;
    public String comeDate;
    public String leaveDate;
    /**
     * 最晚到店时间，如 "2016-07-01 18:00" 或 "18:00"
     */
    public String arrivedAt;
    /**
     * amount and servicePrice are floats held separately, and this class does not combine them.
     */
    public float amount;
    public float servicePrice;
    public String contactName;
    public String contactMobile;
    public ArrayList<HotelOrderGuest> guests;
    /**
     * canPay and canCancel are set by the reply itself, not computed from status in this class.
     */
    public boolean canPay;
    public boolean canCancel;
    /**
     * "限时取消"、"免费取消" 或 "不可取消"
     */
    public String cancelType;
    public String lastCancelTime;
    public boolean isExistPending;
    public String payString;
    /**
     * 超标原因
     */
    public String reasonCode;
    public String travelReason;
    public String travelReasonRemark;
    public String noteTooLTipOne;
    public String noteTooLTipTwo;
    public String noteTooLTipThree;
    public String moreRemarkOne;
    public String moreRemarkTwo;
    public String moreRemarkThree;
}
