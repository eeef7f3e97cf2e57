/*
 * Serializable person record that serves both server data and list display. It bundles identity,
 * contact details, documents, cost center, insurance and a copy of travel policy fields. The
 * policy fields largely share names with those in UserInfoResponse and CorpPolicyResponse.
 */
package com.privalio.android.business.account;

import com.privalio.android.business.comm.GetCostCenterModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一位乘客、员工或常用旅客及其差旅政策；isTitle 行只是列表中的字母标题
 */
public class PersonModel implements Serializable {
    public int passengerId;
    public String corpUID;
    public String uId;
    public boolean isEmployee;
    public boolean isEmployeeList;
    public String userName;
    public String applyUserName; // 订票用的姓名
    public boolean isUserCNName;
    public String lastName;
    public String firstName;
    public String middleName;
    public String fullENName;
    public String birthday;
    public String gender;
    public String country;
    public String mobile;
    public String email;
    public String deptName;
    /**
     * Starts at "1", so a new person gets no text message unless this field is changed.
     */
    public String isSend = "1"; // "0" 表示发短信
    public boolean isSendSMS;
    public ArrayList<IDCardModel> cardList;
    /**
     * The chosen card is kept apart from cardList and is null until one is picked.
     */
    public IDCardModel mSelectedCard;
    public GetInsuranceModel insurance;
    public int defaultCostCenter;
    /**
     * Three cost-center forms sit side by side: this array, a single GetCostCenterModel, and a
     * CostCenterSelectItem with costId.
     */
    public GetCostCenterModel[] getCostCenterModels;
    public GetCostCenterModel costCenterModel;
    public CostCenterSelectItem costCenter;
    public int costId;
    public int policyId; // 0 表示没有差旅政策
    public String policyName;
    public int approvalType;
    public int orderRange;
    public int fltPreBookDays;
    public int fltDiscountRC;
    public String hotelRC;
    public String isHotelBooking;
    public int hotelAmountLimitMax;
    public int hotelOneAmountMax;
    public int hotelTwoAmountMax;
    public String isTrainBooking;
    public String isNeedRC_Trn;
    public int gSeat;
    public int dSeat;
    public int commonSeat;
    public String flightPolicyDesc;
    public String hotelPolicyDesc;
    public String trainPolicyDesc;
    public String nameFirstLetter;
    public boolean isTitle;
    public boolean hasColor;
    public int isLoading; // 1 表示加载更多的底部行
}
