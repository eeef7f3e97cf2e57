/*
 * Wraps one approval record and turns its bracketed time fields into display strings using the
 * given context. Each getter takes the digits between the first "(" and the first ")" of a field
 * and parses them as milliseconds before formatting, and the remaining-time getter measures them
 * against the current clock.
 */
package com.privalio.android.user.api;

import android.content.Context;

import com.privalio.android.business.account.ApprovalCustomer;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.util.DateUtils;

public class ApprovalInfo {

    ApprovalDTO approvalCopy;
    ApprovalDTO approval;
    Context context;

    public ApprovalInfo(ApprovalDTO approval, Context context) {
        this.approval = approval;
        this.context = context;
    }

    // 获取生效日期
    public String getEffectiveDate(){
        // For a value like "x(12345)y" this yields "12345"; a missing ")" makes substring throw,
        // and any non-digit text makes parseLong throw.
        String result = approval.effectiveTimeSpan.substring(approval.effectiveTimeSpan.indexOf("(") + 1, approval.effectiveTimeSpan.indexOf(")"));
        long date =Long.parseLong(result);
        return DateUtils.formatDateTime(date,context);
    }

    public String getRemainingTime(){
        String result = approval.effectiveTimeSpan.substring(approval.effectiveTimeSpan.indexOf("(") + 1, approval.effectiveTimeSpan.indexOf(")"));
        long date =Long.parseLong(result) - System.currentTimeMillis();

        // Zero or negative means the effective time has already passed, so the literal "finish" is
        // returned instead of a duration.
        if (date <= 0){
            return "finish";
        }else {
            return DateUtils.formatRemainingTime(date);
        }
    }

    public String getApprovalDate(){
        String result = approval.approvalDate.substring(approval.approvalDate.indexOf("(") + 1, approval.approvalDate.indexOf(")"));
        long date =Long.parseLong(result);
        return DateUtils.formatDateTime(date,context).substring(0, 17);
    }

    public String formatCostCenter(ApprovalCustomer customer) {
        return "" + customer.costCenter + ""
                + customer.costCenterLeader + ")";
    }
}
