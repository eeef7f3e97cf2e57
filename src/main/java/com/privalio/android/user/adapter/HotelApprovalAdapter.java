/*
 * Lists flight and hotel approval requests in a RecyclerView, with the loading row carried in the
 * data as an ApprovalDTO whose isLoading is 1. addApprovals appends a page and, when setHasMore
 * was last set true, adds such a sentinel after it; getItemViewType reads isLoading, so that entry
 * is inflated and bound as the footer. Binding picks the icon, title and isFlight from
 * approvalType, shows a countdown or a status text, and tags the card with its DTO. onClick sends
 * that DTO to the fragment given by setFragment.
 */
package com.privalio.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.user.fragment.HotelApprovalOrderListFragment;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class HotelApprovalAdapter extends RecyclerView.Adapter<HotelApprovalAdapter.ApprovalViewHolder> implements View.OnClickListener {
    /**
     * Holds both real approvals and any loading sentinels; getItemCount counts every entry,
     * sentinels included.
     */
    ArrayList<ApprovalDTO> approvals = new ArrayList<>();
    Context context;
    boolean enabled = false;
    HotelApprovalOrderListFragment fragment;
    ApprovalActionListener actionListener;

    /**
     * Read only by addApprovals, so a change affects the next page added, not entries already in
     * the list.
     */
    boolean showLoadingFooter = false;

    public HotelApprovalAdapter(Context context) {
        this.context = context;
    }

    @Override
        public void onClick(View v) {
        // Requires setFragment first. isFlight on the tagged DTO is whatever bindItemViewHolder
        // last set.
        switch (v.getId()) {
            case R.id.item_layout:
                ApprovalDTO approvalDTO = (ApprovalDTO) v.getTag();
                fragment.openApproval(approvalDTO, approvalDTO.isFlight);
                break;
            }
        }

    @Override
    public void onBindViewHolder(ApprovalViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public ApprovalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public ApprovalViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        ApprovalViewHolder vh;
        // Type 1 gets the shared loading layout and any other value gets the approval card. In
        // both cases the holder is stored as the view's tag.
        if (viewType != 1) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.approval_hotel_order_item, viewGroup, false);
            vh = new ApprovalViewHolder(view, viewType);
            view.setTag(vh);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.loading_footer_view, viewGroup, false);
            vh = new ApprovalViewHolder(view, viewType);
            view.setTag(vh);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry counts as type 0. A position past the end throws IndexOutOfBoundsException
        // from get.
        return (approvals != null) && (approvals.get(position) != null) ? approvals.get(position).isLoading : 0;
    }

    public void bindItemViewHolder(ApprovalViewHolder holder, final int position) {
        if (getItemViewType(position) != 1) {
            ApprovalDTO itemAdata = approvals.get(position);
            holder.itemLayout.setTag(itemAdata);
            holder.itemLayout.setOnClickListener(this);
            // An empty name still shows the label and colon.
            if (StringUtils.isEmpty(itemAdata.approvalName)) {
                holder.userText.setText(context.getString(R.string.approval_apply_person) + ':');
            } else {
                holder.userText.setText(context.getString(R.string.approval_apply_person) + ':' + itemAdata.approvalName);
            }

            // Both checks run in order, so a type containing both strings ends as hotel with
            // isFlight false. If neither matches, the icon, title and isFlight keep their previous
            // values.
            if (itemAdata.approvalType.contains(context.getString(R.string.flight_ticket))) {
                holder.signImage.setImageResource(R.drawable.approval_flight_icon);
                holder.titleText.setText(context.getString(R.string.approval_flight));
                itemAdata.isFlight = true;
            }
            if (itemAdata.approvalType.contains(context.getString(R.string.hotel_domestic_hotel))) {
                holder.signImage.setImageResource(R.drawable.approval_hotel_icon);
                holder.titleText.setText(context.getString(R.string.approval_hotel));
                itemAdata.isFlight = false;
            }
            String departFrequencyStr =itemAdata.isOutOfLine ? context.getString(R.string.violation) : context.getString(R.string.no_policy_violation);

            holder.amountTitleText.setText(context.getString(R.string.order_total) + ':');
            holder.amountText.setText(StringUtils.formatPrice(context, itemAdata.orderAmount));
            holder.outOfLineText.setText(departFrequencyStr);
            holder.infoText.setText(itemAdata.orderHead);

            // Statuses 0 and 3 show the time left: zero or less shows the overtime text in black,
            // and anything positive shows a red countdown. Other statuses show their text from
            // getStatusText.
            if (itemAdata.approvalStatus == 0 || itemAdata.approvalStatus == 3) {
                if (getRemainingTime(itemAdata) <= 0) {
                    holder.surplusTimeTitle.setVisibility(View.GONE);
                    holder.timeText.setTextColor(context.getResources().getColor(R.color.black_1));
                    holder.timeText.setText(context.getString(R.string.approval_overtime));
                } else {
                    holder.surplusTimeTitle.setVisibility(View.VISIBLE);
                    holder.timeText.setTextColor(context.getResources().getColor(R.color.red));
                    // The clock is read again here, so this value can differ slightly from the one
                    // tested above.
                    String countDownTime = DateUtils.formatRemainingTime(getRemainingTime(itemAdata));
                    holder.timeText.setText(countDownTime);

                }
            } else {
                holder.surplusTimeTitle.setVisibility(View.GONE);
                holder.timeText.setTextColor(context.getResources().getColor(R.color.black_1));
                holder.timeText.setText(getStatusText(itemAdata.approvalStatus));
            }

            // Both action buttons stay hidden on every bound card.
            holder.approveButton.setVisibility(View.GONE);
            holder.rejectButton.setVisibility(View.GONE);
        }

    }



    /**
     * Maps status codes 0 to 4 to their strings; any other code yields an empty string.
     */
    public String getStatusText(int approvalStatus) {
        String orderDate = "";
        switch (approvalStatus) {
            case 0:
                orderDate = context.getString(R.string.user_wait_approve);
                break;
            case 1:
                orderDate = context.getString(R.string.approval_through);
                break;
            case 2:
                orderDate = context.getString(R.string.approval_reject);
                break;
            case 3:
                orderDate = context.getString(R.string.cast_approval);
                break;
            case 4:
                orderDate = context.getString(R.string.cancel_approval);
                break;
        }
        return orderDate;
    }


    // effectiveTimeSpan holds a millisecond timestamp between parentheses
    private long getRemainingTime(ApprovalDTO itemAdata) {
        // Takes the text between the first '(' and the first ')' and subtracts the current time
        // from it. For "(5000)", '(' is at 0 and ')' at 5, so substring(1, 5) gives 5000 and the
        // result is 5000 minus now. Missing parentheses make substring throw, and non-digits make
        // parseLong throw NumberFormatException.
        long currentTimeStamp = System.currentTimeMillis();
        int leftTime = itemAdata.effectiveTimeSpan.indexOf(")");
        int rightTime = itemAdata.effectiveTimeSpan.indexOf("(");
        String timeStr = itemAdata.effectiveTimeSpan.substring(rightTime + 1, leftTime);
        long timeStamp = Long.parseLong(timeStr);
        return timeStamp - currentTimeStamp;
    }

    @Override
    public int getItemCount() {
        return approvals.size();
    }

    /**
     * Each call appends its own sentinel after the new models while the flag is set.
     */
    public void addApprovals(ArrayList<ApprovalDTO> models) {
        approvals.addAll(models);
        if (showLoadingFooter) {
            ApprovalDTO model = new ApprovalDTO();
            model.isLoading = 1;
            approvals.add(model);
        }
    }

    public void setFragment(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static class ApprovalViewHolder extends RecyclerView.ViewHolder {

        TextView userText, timeText, surplusTimeTitle, approveButton, rejectButton, titleText, amountTitleText, outOfLineText, infoText;
        ImageView signImage;
        TextView amountText;
        CardView itemLayout;

        public ApprovalViewHolder(View itemView, int viewType) {
            super(itemView);
            // Loading rows leave every field null, so only holders of other types can be bound as
            // cards.
            if (viewType != 1) {
                userText = itemView.findViewById(R.id.approval_user);
                signImage = itemView.findViewById(R.id.approval_sign);
                amountText = itemView.findViewById(R.id.amount_price);
                timeText = itemView.findViewById(R.id.approval_time);
                surplusTimeTitle = itemView.findViewById(R.id.approval_surplus_time_title);
                approveButton = itemView.findViewById(R.id.through_approval);
                rejectButton = itemView.findViewById(R.id.reject_approval);
                titleText = itemView.findViewById(R.id.approval_title);
                amountTitleText = itemView.findViewById(R.id.amount_price_title);
                outOfLineText = itemView.findViewById(R.id.out_of_line);
                infoText = itemView.findViewById(R.id.approval_info);
                itemLayout = itemView.findViewById(R.id.item_layout);
            }
        }
    }


    /**
     * Removes sentinels too.
     */
    public void clear() {
        approvals.clear();
    }


    public void setHasMore(boolean showLoadingFooter) {
        this.showLoadingFooter = showLoadingFooter;
    }

    public void removeItem(int position) {
        approvals.remove(position);
    }

    public interface ApprovalActionListener {
        void onApprovalAction(ApprovalDTO item, boolean isFlight);
    }

    /**
     * Returns the live list, not a copy, so the caller's changes act on the adapter's data.
     */
    public ArrayList<ApprovalDTO> getItems() {
        return approvals;
    }

    public void setActionListener(ApprovalActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
