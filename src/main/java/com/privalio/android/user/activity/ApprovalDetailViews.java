package com.privalio.android.user.activity;

import android.content.Context;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.business.account.ApprovalUser;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.user.api.ApprovalInfoFormatter;
import com.privalio.android.util.StringUtils;

/**
 * The texts the flight and hotel approval screens show alike.
 */
final class ApprovalDetailViews {

    static void show(Context context, ApprovalDTO info, TextView title, TextView user, TextView amount,
                     TextView summary, TextView time, TextView status) {
        ApprovalInfoFormatter formatter = new ApprovalInfoFormatter(context, info);
        title.setText(info.approvalType);
        user.setText(context.getString(R.string.approval_apply_person) + ":" + StringUtils.nullToEmpty(info.approvalName));
        amount.setText(StringUtils.formatPrice(context, info.orderAmount)
                + "  " + context.getString(info.isOutOfLine ? R.string.violation : R.string.no_policy_violation));
        summary.setText(info.orderHead);
        time.setText(formatter.getEffectiveTime());
        status.setText(formatter.getStatusText(info.approvalStatus));
    }

    /**
     * Open (0 or 3) and the user is one of its present approvers.
     */
    static boolean canDecide(Context context, ApprovalDTO approval) {
        UserInfoResponse userInfo = ResponseCache.getInstance().getUserInfo(context);
        if (approval == null || userInfo == null || (approval.approvalStatus != 0 && approval.approvalStatus != 3)
                || approval.currentApprovalUser == null) {
            return false;
        }
        for (ApprovalUser user : approval.currentApprovalUser) {
            if (userInfo.uid.equals(user.ApprovalUID)) {
                return true;
            }
        }
        return false;
    }
}
