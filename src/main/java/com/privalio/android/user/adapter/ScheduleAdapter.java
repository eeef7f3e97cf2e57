/*
 * Binds pending schedule rows from ScheduleItemViewModel, choosing title, description and visible
 * buttons from orderType: 0 flight approval, 1 hotel approval, 3 taxi, 4 flight order, 5 hotel
 * order, 6 train order. The adapter is the single click listener for every row. Each clickable
 * view carries its model as a tag (the phone view carries its number), and onClick dispatches on
 * the view id to the action, detail, call and pay paths. Paying and check-box changes run later
 * through posted runnables that receive this adapter and the view.
 */
package com.privalio.android.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.fragment.ScheduleFragment;
import com.privalio.android.pay.PayManager;
import com.privalio.android.user.model.ScheduleItemViewModel;

import java.util.List;

/**
 * Pending items of the schedule: flight and hotel approvals (approve / reject), unpaid taxi,
 * flight, hotel and train orders. A row opens its detail; a train row can be paid here.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ItemHolder> implements View.OnClickListener {

    public interface ActionListener {
        void onAction(ScheduleItemViewModel modelItem, boolean reject);
    }

    public interface DetailListener {
        void onDetailClick(int type, ScheduleItemViewModel model);
    }

    public interface SelectionListener {
        void onSelectionChanged(ScheduleItemViewModel model, boolean selected);
    }

    final ScheduleFragment fragment;
    /**
     * May be null until setItems is called; getItemCount treats null as empty.
     */
    List<ScheduleItemViewModel> items;
    ActionListener actionListener;
    DetailListener detailListener;
    SelectionListener listener;
    boolean selected;

    public ScheduleAdapter(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only stores the list; the caller must notify the adapter for the rows to change.
     */
    public void setItems(List<ScheduleItemViewModel> items) {
        this.items = items;
    }

    public List<ScheduleItemViewModel> getItems() {
        return items;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setDetailListener(DetailListener listener) {
        this.detailListener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_item_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ScheduleItemViewModel model = items.get(position);
        // Only the two approval kinds show approve and reject, and only a train order (6) shows
        // pay.
        boolean approval = model.orderType == 0 || model.orderType == 1;
        holder.titleText.setText(titleOf(model));
        holder.descText.setText(descriptionOf(model));
        holder.approveButton.setVisibility(approval ? View.VISIBLE : View.GONE);
        holder.rejectButton.setVisibility(approval ? View.VISIBLE : View.GONE);
        holder.payButton.setVisibility(model.orderType == 6 ? View.VISIBLE : View.GONE);
        String phone = phoneOf(model);
        // The phone line shows only when phoneOf returns a number, which happens only for hotel
        // orders (5) with a non-null hotelTel.
        holder.phoneText.setVisibility(phone == null ? View.GONE : View.VISIBLE);
        holder.phoneText.setText(phone);
        // The phone view's tag is the number, not the model, which is why onClick casts it to
        // String in the R.id.phone case.
        holder.phoneText.setTag(phone);
        // A recycled holder may keep an earlier row's check state, so each bind clears it.
        // Selection is not restored from the model.
        holder.checkBox.setChecked(false);
        // These five views share one listener, and the model tag lets onClick find the row without
        // a position. Example: a tap on approve_btn of an orderType 0 row calls onAction(model,
        // false).
        for (View view : new View[]{holder.itemView, holder.approveButton, holder.rejectButton,
                holder.payButton, holder.checkBox}) {
            view.setTag(model);
            view.setOnClickListener(this);
        }
        holder.phoneText.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View view) {
        // Views whose id matches none of these cases fall to default and open the detail;
        // onBindViewHolder registers the row itself this way.
        switch (view.getId()) {
            case R.id.approve_btn:
                if (actionListener != null) {
                    actionListener.onAction((ScheduleItemViewModel) view.getTag(), false);
                }
                break;
            case R.id.reject_btn:
                if (actionListener != null) {
                    actionListener.onAction((ScheduleItemViewModel) view.getTag(), true);
                }
                break;
            case R.id.pay_btn:
                // Pay starts after a 300 ms delay through PayRunnable, which receives this adapter
                // and the pressed view.
                view.postDelayed(new PayRunnable(this, view), 300);
                break;
            case R.id.schedule_check:
                // A CheckBox toggles before calling its click listener, so isChecked already holds
                // the new state. The chosen runnable is posted to run after this click finishes.
                view.post(((CheckBox) view).isChecked() ? new SelectRunnable(this, view) : new DeselectRunnable(this, view));
                break;
            case R.id.phone:
                showCallDialog((String) view.getTag());
                break;
            default:
                ScheduleItemViewModel model = (ScheduleItemViewModel) view.getTag();
                if (detailListener != null) {
                    // Rows whose type maps to 0, such as taxi orders (3), still reach the
                    // listener, with type 0.
                    detailListener.onDetailClick(detailTypeOf(model), model);
                }
                break;
        }
    }

    /**
     * Detail types as DetailHandler reads them: 1 flight order, 2 train order, 3 flight approval,
     * 4 hotel approval or hotel order; other rows open nothing.
     */
    private int detailTypeOf(ScheduleItemViewModel model) {
        switch (model.orderType) {
            case 0:
                return 3;
            case 1:
            case 5:
                return 4;
            case 4:
                return 1;
            case 6:
                return 2;
            default:
                return 0;
        }
    }

    private String titleOf(ScheduleItemViewModel model) {
        String[] titles = fragment.getResources().getStringArray(R.array.core_schedule_item_titles);
        // Indexes the title array by orderType and falls back to an empty title when out of range;
        // for example, orderType -1 gives "".
        return model.orderType >= 0 && model.orderType < titles.length ? titles[model.orderType] : "";
    }

    /**
     * Each case reads only the sub-model for its kind, which must be non-null for that kind;
     * orderType 2 and unknown kinds get an empty text. Example: a train order G101 from A to B
     * reads "G101 A-B".
     */
    private String descriptionOf(ScheduleItemViewModel model) {
        switch (model.orderType) {
            case 0:
                return "#" + model.approvalItemModel.approvalID;
            case 1:
                return "#" + model.approvalHotelItemModel.ID;
            case 3:
                return model.taxiOrderModel.OrderId;
            case 4:
                return model.flightOrderModel.airLineName + " " + model.flightOrderModel.dAirPortName
                        + "-" + model.flightOrderModel.aAirPortName;
            case 5:
                return model.hotelItemModel.hotelName;
            case 6:
                return model.trainOrderItemModel.trainNumber + " " + model.trainOrderItemModel.fromStation
                        + "-" + model.trainOrderItemModel.toStation;
            default:
                return "";
        }
    }

    private String phoneOf(ScheduleItemViewModel model) {
        if (model.orderType == 5) {
            return model.hotelItemModel.hotelTel;
        }
        return null;
    }

    /**
     * The number is shown as the dialog content, and CallPhoneDialogCallback gets the adapter and
     * the number to act on the chosen button.
     */
    private void showCallDialog(String phone) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.getActivity());
        builder.title(R.string.hint);
        builder.content(phone);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.callback(new CallPhoneDialogCallback(this, phone));
        builder.show();
    }

    /**
     * Checks that the order can be paid, then offers the pay types; the result updates the row.
     */
    void pay(ScheduleItemViewModel model, String payString, String paySerialId, int payType) {
        // The result listener is set before checkCanPay, so a payment made from the offered
        // options reports to PaymentResultCallback for this row's model.
        PayManager payManager = new PayManager(fragment.getActivity(), payType);
        payManager.setResultListener(new PaymentResultCallback(this, model));
        payManager.checkCanPay(payString, new PayOptionCallback(this, payManager, payString));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView descText;
        final TextView phoneText;
        final View approveButton;
        final View rejectButton;
        final View payButton;
        final CheckBox checkBox;

        /**
         * Each child is looked up once per holder, so binding avoids repeated findViewById calls.
         */
        ItemHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
            descText = (TextView) itemView.findViewById(R.id.content);
            phoneText = (TextView) itemView.findViewById(R.id.phone);
            approveButton = itemView.findViewById(R.id.approve_btn);
            rejectButton = itemView.findViewById(R.id.reject_btn);
            payButton = itemView.findViewById(R.id.pay_btn);
            checkBox = (CheckBox) itemView.findViewById(R.id.schedule_check);
        }
    }
}
