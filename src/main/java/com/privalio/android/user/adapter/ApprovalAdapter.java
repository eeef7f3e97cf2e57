/*
 * Shows approval requests as cards with a countdown and approve and reject buttons, plus loading
 * footer rows. Entries are ApprovalDTO objects, and one whose isLoading is 1 is a footer.
 * appendApprovals adds a footer when setHasMore(true) was called before it. getItemViewType
 * returns that flag, so onCreateViewHolder picks the footer layout and onBindViewHolder skips
 * binding it. Taps on a card and its two buttons all pass through this class's onClick, which uses
 * the DTO stored as the view's tag. Only updateApprovalInfo notifies the RecyclerView; the other
 * list-changing methods leave that to the caller.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.business.account.ApprovalUser;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.user.fragment.FlightApprovalOrderListFragment;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class ApprovalAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Holds adapter positions directly, including any footer entries appended after the real
     * approvals.
     */
    ArrayList<ApprovalDTO> approvals = new ArrayList<>();
    Context context;
    FlightApprovalOrderListFragment fragment;
    /**
     * Receives approve and reject taps; while it is null, both buttons do nothing.
     */
    ApprovalActionListener listener;
    /**
     * Used only to match the current approvers; when it is null, isCurrentUserApprover returns
     * false and the buttons stay hidden.
     */
    UserInfoResponse userInfo;
    /**
     * Read only by appendApprovals, where it decides whether a footer entry is added.
     */
    boolean  loadingFooter = false;

    public interface ApprovalActionListener {
        public void onApprovalAction(ApprovalDTO approvalDTO, boolean reject);
    }

    public ApprovalAdapter(Context context, UserInfoResponse userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // All three clickable views share this handler, and each carries its ApprovalDTO as the
        // tag set in onBindViewHolder.
        switch (v.getId()) {
            case R.id.reject_approval:
                ApprovalDTO rejectApproval = (ApprovalDTO) v.getTag();
                if (listener != null) {
                    //拒绝
                    listener.onApprovalAction(rejectApproval, true);
                }
                break;
            case R.id.through_approval:
                ApprovalDTO throughApproval = (ApprovalDTO) v.getTag();
                if (listener != null) {
                    //通过
                    listener.onApprovalAction(throughApproval, false);
                }
                break;
            case R.id.item_layout:
                ApprovalDTO approval = (ApprovalDTO) v.getTag();
                // The fragment must be set with setFragment before a card is tapped; isFlight was
                // set on the model while it was bound.
                fragment.showApprovalDetail(approval, approval.isFlight);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ApprovalViewHolder holder;
        // View type 1 is the loading footer; any other value gets the approval card layout.
        if (viewType == 1){
            View itemView = LayoutInflater.from(context).inflate(R.layout.loading_footer_view, parent, false);
            holder = new ApprovalViewHolder(itemView, viewType);
            itemView.setTag(holder);
        }else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.approval_hotel_order_item, parent, false);
            holder = new ApprovalViewHolder(itemView, viewType);
            itemView.setTag(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have null view fields, so binding is skipped for them.
        if (getItemViewType(position) != 1){
            ApprovalDTO approval = approvals.get(position);
            ApprovalViewHolder viewHolder = (ApprovalViewHolder) holder;
            viewHolder.itemLayout.setTag(approval);
            viewHolder.itemLayout.setOnClickListener(this);
            if (StringUtils.isEmpty(approval.approvalName)) {
                viewHolder.applicantText.setText(context.getString(R.string.approval_apply_person) + ":");
            } else {
                viewHolder.applicantText.setText(context.getString(R.string.approval_apply_person) + ":" + approval.approvalName);
            }
            // The type is detected by substring matches against localized strings. When both
            // match, the hotel check runs second and wins. When neither matches, the icon, title
            // and isFlight are left as they were. isFlight is stored on the model because onClick
            // passes it to the detail screen.
            if (approval.approvalType.contains(context.getString(R.string.flight_ticket))) {
                viewHolder.signImage.setImageResource(R.drawable.approval_flight_icon);
                viewHolder.titleText.setText(context.getString(R.string.approval_flight));
                approval.isFlight = true;
            }
            if (approval.approvalType.contains(context.getString(R.string.hotel_domestic_hotel))) {
                viewHolder.signImage.setImageResource(R.drawable.approval_hotel_icon);
                viewHolder.titleText.setText(context.getString(R.string.approval_hotel));
                approval.isFlight = false;
            }
            String violation;
            if (approval.isOutOfLine) {
                violation = context.getString(R.string.violation);
            } else {
                violation = context.getString(R.string.no_policy_violation);
            }
            viewHolder.amountTitle.setText(context.getString(R.string.order_total) + ":");
            viewHolder.amountText.setText(StringUtils.formatPrice(context, approval.orderAmount));
            viewHolder.outOfLineText.setText(violation);
            viewHolder.infoText.setText(approval.orderHead);
            // Statuses 0 and 3 show the time left or the overtime text; any other status shows its
            // text from getStatusText.
            if (approval.approvalStatus == 0 || approval.approvalStatus == 3) {
                // A remaining time of zero or less shows the overtime text in black and hides the
                // title. Otherwise the countdown is shown in red, formatted by DateUtils.
                // getRemainingTime is called again for the text and the button check, so the
                // values can differ by a few milliseconds.
                if (getRemainingTime(approval) <= 0) {
                    viewHolder.surplusTimeTitle.setVisibility(View.GONE);
                    viewHolder.timeText.setTextColor(context.getResources().getColor(R.color.black_1));
                    viewHolder.timeText.setText(context.getString(R.string.approval_overtime));
                } else {
                    viewHolder.surplusTimeTitle.setVisibility(View.VISIBLE);
                    viewHolder.timeText.setTextColor(context.getResources().getColor(R.color.red));
                    String remainingString = DateUtils.formatRemainingTime(getRemainingTime(approval));
                    viewHolder.timeText.setText(remainingString);
                }
            } else {
                viewHolder.surplusTimeTitle.setVisibility(View.GONE);
                viewHolder.timeText.setTextColor(context.getResources().getColor(R.color.black_1));
                viewHolder.timeText.setText(getStatusText(approval));
            }

            // Listeners and tags are reset on every bind, so a recycled holder's buttons always
            // refer to the approval now shown.
            viewHolder.rejectButton.setOnClickListener(this);
            viewHolder.rejectButton.setTag(approval);
            viewHolder.throughButton.setOnClickListener(this);
            viewHolder.throughButton.setTag(approval);
            // The buttons appear only when all three checks pass. For example, status 3 with time
            // left but a different logged-in uid hides them.
            if ((approval.approvalStatus == 0 || approval.approvalStatus == 3) && getRemainingTime(approval) > 0 && isCurrentUserApprover(approval)) {
                viewHolder.approvalButtonLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.approvalButtonLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's isLoading value, which is 1 for footers made by appendApprovals; a
        // null entry counts as type 0.
        return (approvals != null && approvals.get(position) != null) ? approvals.get(position).isLoading : 0;
    }

    @Override
    public int getItemCount() {
        return approvals.size();
    }

    /**
     * Parses the text between the first "(" and the first ")" of effectiveTimeSpan as a deadline
     * in epoch milliseconds and subtracts the current time. For example, "X(90000)" at a current
     * time of 30000 gives 60000. Missing parentheses or non-numeric content throw.
     */
    private long getRemainingTime(ApprovalDTO approval) {
        long current = System.currentTimeMillis();
        return Long.parseLong(approval.effectiveTimeSpan.substring(approval.effectiveTimeSpan.indexOf("(") + 1, approval.effectiveTimeSpan.indexOf(")"))) - current;
    }

    /**
     * Scans currentApprovalUser linearly, comparing each ApprovalUID with the logged-in uid; the
     * first match returns true.
     */
    public boolean isCurrentUserApprover(ApprovalDTO approval) {
        if (userInfo != null) {
            for (ApprovalUser user : approval.currentApprovalUser) {
                if (user.ApprovalUID.equals(userInfo.uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps status codes to display strings. Code 3 gives the waiting text to current approvers and
     * the cast_approval text to everyone else. An unknown code gives an empty string.
     */
    private String getStatusText(ApprovalDTO approval) {
        String status = "";
        switch (approval.approvalStatus) {
            case 0:
                status = context.getString(R.string.user_wait_approve);
                break;
            case 1:
                status = context.getString(R.string.approval_through);
                break;
            case 2:
                status = context.getString(R.string.approval_reject);
                break;
            case 3:
                status = (isCurrentUserApprover(approval) ? context.getString(R.string.user_wait_approve) : context.getString(R.string.cast_approval));
                break;
            case 4:
                status = context.getString(R.string.cancel_approval);
                break;
        }
        return status;
    }

    /**
     * Replaces every entry whose approvalID matches and notifies each changed position; when
     * nothing matches, nothing changes.
     */
    public void updateApprovalInfo(int approvalId, ApprovalDTO approval) {
        for (int i = 0; i < approvals.size(); i++) {
            if (approvals.get(i).approvalID == approvalId) {
                approvals.set(i, approval);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Overwrites positions 0 to n-1 in place without notifying. If the given list is longer than
     * the current one, set throws IndexOutOfBoundsException.
     */
    public void updateApprovals(ArrayList<ApprovalDTO> approvals) {
        for (int i = 0; i < approvals.size(); i++) {
            this.approvals.set(i, approvals.get(i));
        }
    }

    /**
     * Adds the new items, then a footer if loadingFooter is set, without notifying. A footer from
     * an earlier call is not removed here.
     */
    public void appendApprovals(ArrayList<ApprovalDTO> approvals) {
        this.approvals.addAll(approvals);
        if (loadingFooter) {
            ApprovalDTO approvalDTO = new ApprovalDTO();
            approvalDTO.isLoading = 1;
            this.approvals.add(approvalDTO);
        }
    }

    public void setFragment(FlightApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public void clearApprovals() {
        approvals.clear();
    }

    /**
     * Affects only later appendApprovals calls; existing footer entries stay in the list.
     */
    public void setHasMore(boolean loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    /**
     * Removes by index without notifying the RecyclerView.
     */
    public void removeItem(int index) {
        approvals.remove(index);
    }

    public ArrayList<ApprovalDTO> getApprovals() {
        return approvals;
    }

    public void setOnApprovalListener(ApprovalActionListener listener) {
        this.listener = listener;
    }

    public static class ApprovalViewHolder extends RecyclerView.ViewHolder {
        TextView applicantText, surplusTimeTitle, timeText, titleText, amountTitle, amountText, outOfLineText, infoText;
        TextView throughButton;
        TextView rejectButton;
        ImageView signImage;
        CardView itemLayout;
        LinearLayout approvalButtonLayout;

        /**
         * For the footer type (1), every view field stays null.
         */
        public ApprovalViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != 1){
                this.applicantText = (TextView) itemView.findViewById(R.id.approval_user);
                this.signImage = (ImageView) itemView.findViewById(R.id.approval_sign);
                this.amountText = (TextView) itemView.findViewById(R.id.amount_price);
                this.timeText = (TextView) itemView.findViewById(R.id.approval_time);
                this.surplusTimeTitle = (TextView) itemView.findViewById(R.id.approval_surplus_time_title);
                this.throughButton = (TextView) itemView.findViewById(R.id.through_approval);
                this.rejectButton = (TextView) itemView.findViewById(R.id.reject_approval);
                this.titleText = (TextView) itemView.findViewById(R.id.approval_title);
                this.amountTitle = (TextView) itemView.findViewById(R.id.amount_price_title);
                this.outOfLineText = (TextView) itemView.findViewById(R.id.out_of_line);
                this.infoText = (TextView) itemView.findViewById(R.id.approval_info);
                this.itemLayout = (CardView) itemView.findViewById(R.id.item_layout);
                this.approvalButtonLayout = (LinearLayout) itemView.findViewById(R.id.approval_btn_layout);
            }
        }
    }
}
