/*
 * Serializable profile of the signed-in user in one flat reply, covering personal data, company,
 * policy limits and per-service corporate payment switches. Several yes/no settings arrive as
 * strings rather than booleans, so callers compare text.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 当前用户、所属企业及其差旅政策与企业支付设置
 */
public class UserInfoResponse extends CachedResponse implements Serializable {
    /**
     * The user's id is text, unlike the integer corpID.
     */
    public String uid;
    public String userName;
    public String lastName;
    public String firstName;
    public String middleName;
    public String birthday;
    public String gender;
    public String country;
    public String mobile;
    public String userEmail;
    public String deptName;
    public ArrayList<IDCardModel> cardList;
    /**
     * corpID and policyID are ints, so an absent value reads as 0.
     */
    public int corpID;
    public String corpName;
    public String logo; // 企业标志图片的文本编码
    public int accessLevel; // 1 为管理员
    public int sourceFlag;
    public int boardingCheck;
    public int defaultCostCenter;
    public CostCenterSelectItem costCenter;
    public int policyID; // 0 表示没有差旅政策
    public String policyName;
    public int approvalType;
    public int orderRange;
    public int orderForSelf;
    public String hotelRC;
    public String isHotelBooking;
    public int hotelAmountLimtMax;
    public int hotelOneAmountMax;
    public int hotelTwoAmountMax;
    public String isTrainBooking;
    public String isTrainNeedRC;
    public int gSeat;
    public int dSeat;
    public int commonSeat;
    public int canUserCorpPay; // 大于 0 表示可用企业支付
    /**
     * Each of these per-service ints defaults to 0 when the field is absent from the reply.
     */
    public int fCanUseCorpPay; // 机票
    public int hCanUseCorpPay; // 酒店
    public int tCanUseCorpPay; // 火车
    public int zcUseCorpPay; // 专车
    public int corpAccountSMSVerify; // 1 表示企业支付要短信验证
}
