/*
 * Serializable approval record shared by the list and detail replies. The server fills the data
 * fields, while isFlight and isLoading exist for display.
 */
package com.privalio.android.business.account;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条审批单；日期字段为 "/Date(毫秒)/" 形式的文本
 */
public class ApprovalDTO implements Serializable {
    public int approvalID;
    public String approvalName; // 申请人
    public String approvalType; // 含“机票”或“国内酒店”
    public int approvalStatus; // 0 待审批，1 通过，2 驳回，3 转交待审，4 取消
    public String approvalDate;
    public String effectiveTimeSpan; // 审批截止时间
    public ArrayList<ApprovalUser> currentApprovalUser; // 当前可审批的人
    /**
     * Held as a double, so formatting and comparing should allow for binary rounding.
     */
    public double orderAmount;
    public String orderHead; // 订单摘要
    public boolean isOutOfLine; // 是否违规
    public boolean isFlight; // 列表绑定时按 approvalType 设置
    public int isLoading; // 1 表示加载更多的底部行
    public ArrayList<String> orderList; // 审批的订单号
}
