/*
 * Filter panel for star grade, star range and pay type, filled from a HotelConditionModel that
 * must be set before onCreateView. Radio changes update selectedStar in onCheckedChanged.
 * HotelStarRangeChangeListener writes minStar and maxStar, and HotelStarPayTypeClickListener
 * toggles payTypeChecked and advancePaySelected. The done button sends these current values to the
 * OnStarSearchListener. HotelStarTouchListener reports touches above the content area, and
 * onHiddenChanged clears or dims the parent's background.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.widget.MyRadioGroup;
import com.privalio.android.widget.RangeBar;

public class HotelStarFragment extends Fragment implements View.OnClickListener, MyRadioGroup.OnCheckedChangeListener {

    public static final String TAG = "HotelStarFragment";
    /**
     * Optional; HotelStarTouchListener checks it for null before calling it.
     */
    OnTouchOutsideListener touchOutsideListener;
    TextView titleView;
    View doneButton;
    TextView errorView;
    TextView spotPayView;
    TextView advancePayView;
    SwitchCompat payTypeSwitch;
    /**
     * Defaults for the range thumbs; they are used unless the condition model holds other values.
     */
    int minStar = 0;
    int maxStar = 5;
    /**
     * Mirrors the switch state; HotelStarPayTypeClickListener branches on it and flips it after
     * every click.
     */
    boolean payTypeChecked = false;
    boolean advancePaySelected = false;
    MyRadioGroup starGroup;
    RangeBar starRangeBar;
    RadioButton oneStarButton;
    RadioButton twoStarButton;
    RadioButton threeStarButton;
    RadioButton fourStarButton;
    RadioButton fiveStarButton;
    HotelConditionModel conditionModel;
    /**
     * Read only in onCreateView, so it must be set before the view is created.
     */
    boolean hidePayType = false;
    /**
     * Star code passed to the search: "" for the one-star button and "2" to "5" for the others. It
     * stays null if the model has no brand and no button is picked.
     */
    String selectedStar;
    /**
     * onClick calls this without a null check, so it has to be set before the done button is
     * tapped.
     */
    private OnStarSearchListener searchListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.hotel_star_layout, container, false);
        final View contentView = mView.findViewById(R.id.contentView);
        // Attached to the root view; the content view's top edge is the line below which touches
        // count as inside the panel.
        mView.setOnTouchListener(new HotelStarTouchListener(HotelStarFragment.this, contentView));
        starRangeBar = (RangeBar) mView.findViewById(R.id.range_bar);
        oneStarButton = (RadioButton) mView.findViewById(R.id.radio_star_one);
        twoStarButton = (RadioButton) mView.findViewById(R.id.radio_star_two);
        threeStarButton = (RadioButton) mView.findViewById(R.id.radio_star_three);
        fourStarButton = (RadioButton) mView.findViewById(R.id.radio_star_four);
        fiveStarButton = (RadioButton) mView.findViewById(R.id.radio_star_five);
        // The brand string is stored as is, and any value other than "2" to "5", including "",
        // checks the one-star button. These checks run before the group listener is attached
        // further down, so they do not rewrite selectedStar.
        if (conditionModel.brand != null) {
            selectedStar = conditionModel.brand;
            switch (conditionModel.brand) {
                case "2":
                    twoStarButton.setChecked(true);
                    break;
                case "3":
                    threeStarButton.setChecked(true);
                    break;
                case "4":
                    fourStarButton.setChecked(true);
                    break;
                case "5":
                    fiveStarButton.setChecked(true);
                    break;
                default:
                    oneStarButton.setChecked(true);
                    break;
            }
        }
        // distance and pageSize hold the saved thumb positions, with 0 and 5 treated as unset;
        // e.g. distance 2 and pageSize 4 place the thumbs at 2 and 4.
        if (conditionModel.distance != 0) {
            minStar = conditionModel.distance;
        }
        if (conditionModel.pageSize != 5) {
            maxStar = conditionModel.pageSize;
        }
        // The thumbs are placed before the range listener is attached at the end of this method,
        // so this initial placement is not routed through HotelStarRangeChangeListener.
        starRangeBar.setThumbIndices(minStar, maxStar);
        starRangeBar.setTickHeight(0F);
        starRangeBar.setBarWeight(10F);
        starRangeBar.setThumbRadius(10F);
        starRangeBar.setConnectingLineColor(getResources().getColor(R.color.hotel_normal_color));
        starRangeBar.setThumbColorPressed(getResources().getColor(R.color.hotel_normal_color));
        starRangeBar.setBarColor(getResources().getColor(R.color.gray_9));
        starGroup = (MyRadioGroup) mView.findViewById(R.id.radio_group_star);
        starGroup.setOnCheckedChangeListener(this);
        titleView = (TextView) mView.findViewById(R.id.title);
        doneButton = mView.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        errorView = (TextView) mView.findViewById(R.id.error_view);
        spotPayView = (TextView) mView.findViewById(R.id.spot_pay);
        advancePayView = (TextView) mView.findViewById(R.id.advance_pay);
        payTypeSwitch = (SwitchCompat) mView.findViewById(R.id.pay_type_switch);
        // isInvoiceRequired picks the pay side: true checks the switch and shows advance pay in
        // blue. Both payTypeChecked and advancePaySelected start equal to it.
        if (conditionModel.isInvoiceRequired) {
            payTypeSwitch.setChecked(true);
            spotPayView.setTextColor(getResources().getColor(R.color.gray_6));
            advancePayView.setTextColor(getResources().getColor(R.color.blue));
            payTypeChecked = true;
            advancePaySelected = conditionModel.isInvoiceRequired;
        } else {
            payTypeSwitch.setChecked(false);
            spotPayView.setTextColor(getResources().getColor(R.color.blue));
            advancePayView.setTextColor(getResources().getColor(R.color.gray_6));
            payTypeChecked = false;
            advancePaySelected = conditionModel.isInvoiceRequired;
        }
        // A click listener is used rather than a checked-change listener, and it sets the switch
        // state itself from payTypeChecked.
        payTypeSwitch.setOnClickListener(new HotelStarPayTypeClickListener(HotelStarFragment.this));
        // Hiding the pay views does not change advancePaySelected, so the model's value is still
        // reported on search.
        if (hidePayType) {
            payTypeSwitch.setVisibility(View.GONE);
            spotPayView.setVisibility(View.GONE);
            advancePayView.setVisibility(View.GONE);
        } else {
            payTypeSwitch.setVisibility(View.VISIBLE);
            spotPayView.setVisibility(View.VISIBLE);
            advancePayView.setVisibility(View.VISIBLE);
        }
        starRangeBar.setOnRangeBarChangeListener(new HotelStarRangeChangeListener(HotelStarFragment.this));
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Reports the latest radio, range and switch values, or the model defaults if the user
        // changed nothing.
        searchListener.onStarSearch(selectedStar, minStar, maxStar, advancePaySelected);
    }

    public void setTouchOutsideListener(OnTouchOutsideListener touchOutsideListener) {
        this.touchOutsideListener = touchOutsideListener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the parent's background is cleared. When shown, it becomes black at alpha
        // 0x33 (51 of 255, about 20%) to dim what lies behind the panel.
        if (hidden) {
            if (getView() != null) {
                ViewParent mViewParent = getView().getParent();
                if (mViewParent != null) {
                    ((View) mViewParent).setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            if (getView() != null) {
                ViewParent mViewParent = getView().getParent();
                if (mViewParent != null) {
                    ((View) mViewParent).setBackgroundColor(Color.argb(0x33, 0, 0, 0));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setSearchListener(OnStarSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup radioGroup, int i) {
        // The group's checked id is read instead of the i parameter; an id not listed leaves
        // selectedStar unchanged.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_star_one:
                selectedStar = "";
                break;
            case R.id.radio_star_two:
                selectedStar = "2";
                break;
            case R.id.radio_star_three:
                selectedStar = "3";
                break;
            case R.id.radio_star_four:
                selectedStar = "4";
                break;
            case R.id.radio_star_five:
                selectedStar = "5";
                break;
        }
    }

    /**
     * Must be called before onCreateView, which reads brand, distance, pageSize and
     * isInvoiceRequired without a null check.
     */
    public void setConditionModel(HotelConditionModel conditionModel) {
        this.conditionModel = conditionModel;
    }

    public void setHidePayType(boolean hidePayType) {
        this.hidePayType = hidePayType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface OnStarSearchListener {
        void onStarSearch(String selectedStar, int minStar, int maxStar, boolean advancePaySelected);
    }

    public interface OnTouchOutsideListener {
        void onTouchOutside();
    }
}
