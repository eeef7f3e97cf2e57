/*
 * Train order request. It holds the stations as name and pinyin pairs, the date, travel code and
 * remark, fee type and policy, booking type, contactor and route, the rCCode1 code, the
 * passengers, and three remarks with their tooltips.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

import java.util.ArrayList;

/**
 * 火车票下单请求：行程、乘客、联系人与费用类型。
 */
public class AddNewOrderRequest extends CacheableRequest {
    public String[] departCity; // 站名, 拼音
    public String[] arriveCity;
    public String departDate;
    public String travelCode;
    public String travelRemark;
    public String feeType; // PUB 因公, OWN 因私
    public String policyID;
    public String policyUID;
    public String bookingType; // self / other
    public TrainOrderContactor contactor;
    public TrainOrderRoute route;
    public String rCCode1;
    public ArrayList<TrainPassengerModel> passengers;
    public String moreRemarkOne;
    public String moreRemarkTwo;
    public String moreRemarkThree;
    public String noteTooLTipOne;
    public String noteTooLTipTwo;
    public String noteTooLTipThree;
}
