/*
 * Dialog that shows a price line built from the room price, a policy text and a day count, plus a
 * spinner of reasons, and records the picked reason in the shared HotelConditionModel. Callers
 * supply condition, policy, price, text, reasons and room through the setters before showing it.
 * Confirmation goes to PolicyRuleConfirmCallback, which calls validateReason and showMessage here
 * and reads condition, roomModel and pricePolicy to start the order.
 */
package com.privalio.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.adapter.ReasonAdapter;
import com.privalio.android.business.account.ReasonModel;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.model.HotelConditionModel;

import java.util.ArrayList;

public class HotelPolicyRuleDialogFragment extends DialogFragment
        implements AdapterView.OnItemSelectedListener {

    /**
     * Shared with the caller: this dialog writes reasonModel into it, and the confirm callback
     * reads extraInfo and sortByPrice from it.
     */
    HotelConditionModel condition;
    HotelsRoomPricePolicie pricePolicy;
    HotelRoomModel roomModel;

    private String policyText;
    private float roomPrice;
    private int dayCount;

    private ReasonAdapter reasonAdapter;
    private ArrayList<ReasonModel> reasons;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the hint row the adapter was built with, so the list index is position -
        // 1: position 2 picks reasons.get(1). Picking the hint leaves any earlier reason in place.
        if (0 != position) {
            condition.reasonModel = reasons.get(position - 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (condition == null) { // recreated by the system without the host's condition: it closes
            setShowsDialog(false);
            dismiss();
            return;
        }
        // Clearing the reason each time the fragment is created forces a fresh choice, so
        // validateReason fails until one is picked.
        condition.reasonModel = null;

    }

    public void setConditionAndPolicy(HotelConditionModel condition, HotelsRoomPricePolicie pricePolicie) {
        this.condition = condition;
        this.pricePolicy = pricePolicie;
    }

    public void setPriceInfo(float price, int days) {
        roomPrice = price;
        dayCount = days;
    }

    public void setPolicyText(String text) {
        policyText = text;
    }

    public void setReasons(ArrayList<ReasonModel> reasons) {
        this.reasons = reasons;
    }

    public void setRoomModel(HotelRoomModel roomModel) {
        this.roomModel = roomModel;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_policy_rule_layout, null, false);

        // Only the price reason row is used; the day and discount rows are hidden.
        view.findViewById(R.id.day_reason).setVisibility(View.GONE);
        view.findViewById(R.id.discount_reason).setVisibility(View.GONE);

        TextView priceText = (TextView) view.findViewById(R.id.price_text);
        Spinner priceReason = (Spinner) view.findViewById(R.id.spinner_price_reason);

        // The format receives the price as a string, then the policy text, then the day count as
        // an int.
        priceText.setText(String.format(getString(R.string.policy_rule_title),
                String.valueOf(roomPrice), policyText, dayCount));

        reasonAdapter = new ReasonAdapter(getActivity(), getString(R.string.select_reason));

        // reasons must be set before the dialog is created; each reason's reasonCode becomes one
        // spinner row after the hint.
        for (ReasonModel reason : reasons) {
            reasonAdapter.add(reason.reasonCode);
        }

        priceReason.setAdapter(reasonAdapter);
        priceReason.setOnItemSelectedListener(this);

        return UiHelper.showCustomDialog(getActivity(),
                R.string.select_reason1, view, new PolicyRuleConfirmCallback(this));
    }

    /**
     * Package-private for PolicyRuleConfirmCallback; returns false and shows reason_price_title
     * while no reason is picked.
     */
    final boolean validateReason() {
        if (null == condition.reasonModel) {
            showMessage(getString(R.string.reason_price_title));
            return false;
        }

        return true;
    }

    final void showMessage(String message) {
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.setMessage(message);
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
