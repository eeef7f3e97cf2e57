/*
 * Fills the approval detail views shared by the flight and hotel approval screens, builds the
 * reject dialog, and decides whether the current user may act on an approval. show writes every
 * text from one ApprovalDTO and uses ApprovalInfoFormatter for the time and status wording. It
 * rebuilds the order rows on each call. canDecide reads the cached user info, so it gives false
 * whenever that cache returns no user.
 */
package com.privalio.android.user.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.business.account.ApprovalUser;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.user.api.ApprovalInfoFormatter;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts and dialogs the flight and hotel approval screens show alike.
 */
public final class ApprovalDetailViews {

    /**
     * The approval's texts, and a row a linked order in orders (its id as the row's tag).
     */
    static void show(Context context, ApprovalDTO info, TextView title, TextView user, TextView amount,
                     TextView summary, TextView time, TextView status, LinearLayout orders,
                     View.OnClickListener orderListener) {
        ApprovalInfoFormatter formatter = new ApprovalInfoFormatter(context, info);
        title.setText(info.approvalType);
        user.setText(context.getString(R.string.approval_apply_person) + ":" + StringUtils.nullToEmpty(info.approvalName));
        amount.setText(StringUtils.formatPrice(context, info.orderAmount)
                + "  " + context.getString(info.isOutOfLine ? R.string.violation : R.string.no_policy_violation));
        summary.setText(info.orderHead);
        time.setText(formatter.getEffectiveTime());
        status.setText(formatter.getStatusText(info.approvalStatus));
        // Clearing first lets show run again on the same views without doubling the rows; a null
        // orderList leaves the section empty.
        orders.removeAllViews();
        if (info.orderList != null) {
            for (String orderId : info.orderList) {
                TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.user_info_card_item, orders, false);
                row.setText(String.format(context.getString(R.string.order_number), orderId));
                row.setTextColor(ContextCompat.getColor(context, R.color.blue));
                // The tag carries the id so the one shared listener can tell which order was
                // tapped, e.g. orderList ["A1", "B2"] gives two rows tagged "A1" and "B2".
                row.setTag(orderId);
                row.setOnClickListener(orderListener);
                orders.addView(row);
            }
        }
    }

    /**
     * The reject dialog on view (user_reject_dialog): a reason picked from the spinner or written
     * in the remark field.
     */
    public static void showRejectDialog(Context context, View view, List<String> reasons,
                                        AdapterView.OnItemSelectedListener listener, MaterialDialog.ButtonCallback callback) {
        ArrayList<String> rows = new ArrayList<>();
        // The prompt row sits at position 0, so spinner positions are one past the reason index:
        // with reasons [x, y], picking y gives position 2, and position 0 means nothing has been
        // chosen yet.
        rows.add(context.getString(R.string.user_select_reason));
        rows.addAll(reasons);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_reason);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, rows);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
        // autoDismiss(false) keeps the dialog open after either button, so the callback must
        // dismiss it; customView's false means view is not wrapped in a scroll view.
        new MaterialDialog.Builder(context)
                .title(R.string.user_reject_title)
                .customView(view, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(callback)
                .show();
    }

    /**
     * Open (0 or 3) and the user is one of its present approvers.
     */
    static boolean canDecide(Context context, ApprovalDTO approval) {
        UserInfoResponse userInfo = ResponseCache.getInstance().getUserInfo(context);
        // Each check returns early: a status other than 0 or 3 (say 1) fails before the approver
        // list is read, and a null list counts as no approvers.
        if (approval == null || userInfo == null || (approval.approvalStatus != 0 && approval.approvalStatus != 3)
                || approval.currentApprovalUser == null) {
            return false;
        }
        for (ApprovalUser user : approval.currentApprovalUser) {
            // Compares the signed-in uid with each current approver; one match is enough.
            if (userInfo.uid.equals(user.ApprovalUID)) {
                return true;
            }
        }
        return false;
    }
}
