/*
 * Turns an ApprovalDTO into display strings, using the stored context for date formatting. Each
 * date field holds a number wrapped in parentheses. A getter cuts out the text between the first
 * "(" and ")", parses it as a long and passes it to DateUtils. The cost-center and status helpers
 * build fixed text from their arguments instead.
 */
package com.privalio.android.user.api;

import android.content.Context;

import com.privalio.android.business.account.ApprovalCustomer;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.util.DateUtils;

public class ApprovalInfoFormatter {
    private ApprovalDTO approvalInfo;
    private Context context;

    public ApprovalInfoFormatter(Context context, ApprovalDTO approvalInfo) {
        this.approvalInfo = approvalInfo;
        this.context = context;
    }

    public String getApprovalDate() {
        // For a value such as "x(1500)y", the text "1500" is parsed. A missing bracket makes
        // indexOf return -1, and then substring or parseLong throws.
        return DateUtils.formatDate(Long.parseLong(approvalInfo.approvalDate.substring(approvalInfo.approvalDate.indexOf("(") + 1, approvalInfo.approvalDate.indexOf(")"))), context);
    }

    public String getEffectiveTime() {
        return DateUtils.formatDate(Long.parseLong(approvalInfo.effectiveTimeSpan.substring(approvalInfo.effectiveTimeSpan.indexOf("(") + 1, approvalInfo.effectiveTimeSpan.indexOf(")"))), context);
    }

    public String getRemainingTime() {
        // Subtracting the current time from the effective timestamp gives the milliseconds that
        // remain. A time already passed gives a negative value, which is reported as "finish"
        // instead of being formatted.
        long effectiveTime = Long.parseLong(approvalInfo.effectiveTimeSpan.substring(approvalInfo.effectiveTimeSpan.indexOf("(") + 1, approvalInfo.effectiveTimeSpan.indexOf(")"))) - System.currentTimeMillis();
        return effectiveTime < 0 ? "finish" : DateUtils.formatRemainingTime(effectiveTime);
    }

    public String getCostCenterText(ApprovalCustomer customer) {
        return "成本中心：" + customer.costCenter + "(审批人：" + customer.costCenterLeader + ")";
    }

    /**
     * Codes 0 to 4 map to fixed labels. Any other code falls through the switch and yields the
     * empty string.
     */
    public String getStatusText(int status) {
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "待审批";
                break;
            case 1:
                statusText = "审批通过";
                break;
            case 2:
                statusText = "审批驳回";
                break;
            case 3:
                statusText = "转审";
                break;
            case 4:
                statusText = "取消审批";
                break;
        }
        return statusText;
    }
}
