/*
 * Carries everything needed to place a flight order in one request. That covers user and corp, up
 * to two legs given as city arrays and dates, the chosen routes, and passengers with their
 * insurances and cost centers. It also covers contacts and delivery, trip purpose and remarks,
 * approval and cost-center data, travel policy, and payment.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;
import com.privalio.android.business.comm.CheckApprovalCostCenterModel;

import java.util.ArrayList;

/**
 * 提交机票订单。
 */
public class SaveOnlineOrderRequest extends CacheableRequest {
    public String UID;
    public int corpID;
    public String deviceId;
    /** 出发、到达城市：名称、代码、代码 */
    public String[] departCity1;
    public String[] arriveCity1;
    public String departDate1;
    /**
     * The second-leg fields mirror the first-leg fields and go with a round trip, searchType D.
     */
    public String[] departCity2;
    public String[] arriveCity2;
    public String departDate2;
    /** S 单程，D 往返 */
    public String searchType;
    public String[] firstRoute;
    public String[] secRoute;
    public String classType;
    /**
     * passengerQuantity is sent alongside the passengers list, and nothing in this class keeps the
     * two in step.
     */
    public int passengerQuantity;
    public String passengerType;
    public ArrayList<FlightPassenger> passengers;
    public ArrayList<FlightContactModel> contacts;
    public FlightDeliveryModel deliveryType;
    public int mailCode;
    /** PUB 因公，OWN 因私 */
    public String feeType;
    /** self 或 other */
    public String bookingType;
    public String travelReasonCode;
    public String travelReasonRemark;
    public String oATravelApplyOrder;
    public String moreRemarkOne;
    public String moreRemarkTwo;
    public String moreRemarkThree;
    public String noteTooLTipOne;
    public String noteTooLTipTwo;
    public String noteTooLTipThree;
    public String addition;
    public String boardingCheck;
    public boolean isApproval;
    public int approvalCostID;
    public int costCenterId;
    public int costCenterType;
    /**
     * Approvers are sent as an array of CheckApprovalCostCenterModel, unlike the ArrayList used
     * for passengers and contacts.
     */
    public CheckApprovalCostCenterModel[] approvalCustomers;
    public int policyID;
    public String policyUID;
    public String payType;
    /** 01 个人支付，04 公司支付 */
    public String haoBaiPayWay;
    /** 0 已确认违规，再次提交 */
    public int checkPers;
}
