/*
 * Request body for placing a hotel order: the hotel, room and price policy chosen, the stay dates
 * and room count, the amount and prepay flag, business-trip and approval flags with the reason
 * fields, the contact, the guest list, and a guarantee card only when one is needed. It only holds
 * fields, so the caller sets every value before the request is sent.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;
import com.privalio.android.hotel.model.CreditCardInfoModel;

import java.util.ArrayList;

/**
 * 提交酒店订单
 */
public class SubmitHotelOrderRequest extends CacheableRequest {
    public int hotelId;
    public String hotelName;
    public int cityId;
    public String roomTypeId;
    public String roomTypeName;
    public String pricePolicyId;
    public int otaType;
    /**
     * YYYY-MM-DD
     */
    public String comeDate;
    public String leaveDate;
    public int roomNumber;
    /**
     * 最晚到店时间，如 "2016-07-01 18:00"
     */
    public String arrivedAt;
    public float amount;
    public boolean isPrePay;
    public boolean isBusinessTrip;
    public boolean isApproval;
    public String contactName;
    public String contactMobile;
    public String travelReason;
    /**
     * 超标原因
     */
    public String reasonCode;
    public ArrayList<HotelOrderGuest> guests;
    /**
     * 担保用的信用卡，各项已加密；无需担保时为空
     */
    public CreditCardInfoModel creditCard;
}
