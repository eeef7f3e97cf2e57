/*
 * Shows the result screen after an order is submitted, for a flight, hotel or other order.
 * onCreate uses intent extras to decide whether to start a PayManager or hide the pay panel, then
 * fills in the reminder text and the amount. The reminder text depends on the order type, the
 * extras, cached user info, and for other orders on remindTime, so computeRemindTime has to run
 * before updateTimeView. Clicks on the bound views retry payment, check corporate payment, open
 * the order list or go home; both back and home clear the PassengerBook passengers.
 */
package com.privalio.android.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mosn.zdepthshadowlayout.ZDepthShadowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.pay.PayManager;
import com.privalio.android.user.activity.UserRecentOrderActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderResultActivity extends BaseActivity {
    public static final int TYPE_FLIGHT = 0;
    public static final int TYPE_HOTEL = 1;
    public static final int TYPE_OTHER = 2;
    @Bind(R.id.time_view)
    TextView timeView;
    @Bind(R.id.amount)
    TextView amountText;
    @Bind(R.id.pay_layout)
    ZDepthShadowLayout payLayout;
    @Bind(R.id.corp_pay_view)
    RelativeLayout corpPayLayout;
    private PayManager payHelper;
    /**
     * Read only by the hotel branch of updateTimeView; both start false and nothing in this class
     * sets them.
     */
    boolean approvalChecked = false;
    boolean corpPayChecked = false;
    /**
     * Taken from the "type" extra and defaulting to TYPE_FLIGHT; a value other than 0, 1 or 2
     * starts no payment and leaves timeView text unchanged.
     */
    int orderType;
    /**
     * Written only by computeRemindTime and displayed only for TYPE_OTHER.
     */
    private String remindTime;
    /**
     * Set from the intent only for TYPE_OTHER; otherwise it stays null and computeRemindTime falls
     * back to ten minutes.
     */
    private String depDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_result_fragment);
        ButterKnife.bind(this);
        orderType = getIntent().getIntExtra("type", TYPE_FLIGHT);
        // Flight orders that need approval hide the pay panel and never create payHelper.
        if (orderType == TYPE_FLIGHT) {
            if (!getIntent().getBooleanExtra("isApproval", false)) {
                initPayment();
            } else {
                payLayout.setVisibility(View.GONE);
            }
        }
        // For hotels, pay-later orders hide the panel and prepaid orders needing approval keep it
        // visible, but in both cases payHelper stays null.
        if(orderType == TYPE_HOTEL) {
            if (!getIntent().getBooleanExtra("isPrePay", false)) {
                payLayout.setVisibility(View.GONE);
            } else {
                if (!getIntent().getBooleanExtra("isApproval", false)) {
                    initPayment();
                }
            }
        }

        // depDate is read before computeRemindTime runs below, which needs it.
        if(orderType == TYPE_OTHER) {
            depDate = getIntent().getStringExtra("depDate");
            initPayment();
        }
        computeRemindTime();
        updateTimeView();
        updateAmount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    @OnClick(R.id.order_detail)
    void toOrderDetail() {
        // The order type value, 0, 1 or 2, is passed on as the list's "index" extra.
        openOrderList(orderType);
    }


    @OnClick(R.id.home_btn)
    void toHomePage() {
        goHome();
    }

    @OnClick(R.id.alipay_view)
    void doALiPay() {
        // payHelper exists only when initPayment ran in onCreate.
        payHelper.retryPay();
    }

    @OnClick(R.id.corp_pay_view)
    void doCorpPay() {
        String payInfo = getIntent().getStringExtra("payString");
        // An empty payString skips the corporate-payment check.
        if (!payInfo.equals("")) {
            payHelper.checkCorpPay(payInfo);
        }
    }

    final void openOrderList(int index) {
        Intent intent = new Intent(getApplicationContext(), UserRecentOrderActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
        // finish removes this screen so back from the order list does not return here.
        finish();
    }

    private void goHome() {
        // Clears the shared passenger list so the next booking starts empty, then replaces this
        // screen with IndexActivity.
        PassengerBook.getInstance().passengers.clear();
        Intent intent = new Intent(getApplicationContext(), IndexActivity.class);
        startActivity(intent);
        finish();
    }

    private void initPayment() {
        payHelper = new PayManager(this, orderType);
        String payInfo = getIntent().getStringExtra("payString");
        // The result listener is registered before checkCanPay so it is in place for anything that
        // check reports.
        payHelper.setResultListener(new OrderResultPayCheckCallback(this));
        payHelper.checkCanPay(payInfo, new OrderResultPolicyCallback(this));
    }

    /**
     * Returns the time left until the ADTK deadline as text, or null when the extra is empty or
     * the deadline has passed.
     */
    private String formatCountdown() {
        String countStr = null;
        String admtk = getIntent().getStringExtra("ADTK");
        if (!TextUtils.isEmpty(admtk)) {
            // the deadline in milliseconds sits between the parentheses
            long diff = (Long.parseLong(admtk.substring(admtk.indexOf("(") + 1, admtk.indexOf(")"))) - new Date().getTime()) / (60 * 1000);
            if (diff > 0) {
                StringBuilder sb = new StringBuilder();
                // Days and hours only, leftover minutes dropped: 1570 minutes gives day 1 and hour
                // (130)/60 = 2, so "1天2小时".
                if (diff >= 60 * 24) {
                    long day = diff / (60 * 24);
                    long hour = ((diff % (60 * 24)) / 60);
                    sb.append(day).append("天");
                    if (hour != 0)
                        sb.append(hour).append("小时");
                    countStr = sb.toString();
                } else if (diff >= 60) {
                    long hour = diff / 60;
                    long min = diff % 60;
                    sb.append(hour).append("小时");
                    if (min != 0)
                        sb.append(min).append("分钟");
                    countStr = sb.toString();
                } else {
                    countStr = sb.append(diff).append("分钟").toString();
                }
            }
        }
        return countStr;
    }

    /**
     * Assumes getUserInfo returns a cached response whenever the flight-approval or hotel branches
     * read it.
     */
    final void updateTimeView() {
        UserInfoResponse response = ResponseCache.getInstance().getUserInfo(getApplicationContext());
        switch (orderType) {
            case TYPE_FLIGHT:
                String countDown = formatCountdown();
                // Approval orders report whether corporate payment is available; other flight
                // orders show the countdown, or a fixed text when formatCountdown returned null.
                if (getIntent().getBooleanExtra("isApproval", false)) {
                    if (response.canUserCorpPay > 0) {
                        timeView.setText(getString(R.string.submit_order_success_four));
                    } else {
                        timeView.setText(getString(R.string.submit_order_success_three));
                    }
                } else {
                    if (!TextUtils.isEmpty(countDown)) {
                        timeView.setText(String.format(getString(R.string.flight_order_time_remind), countDown));
                    } else {
                        timeView.setText(getString(R.string.flight_order_time_remind_VIBE));
                    }
                }
                break;
            case TYPE_HOTEL:
                boolean isPrePay = getIntent().getBooleanExtra("isPrePay", false);
                boolean isNeedGuarantee = getIntent().getBooleanExtra("isNeedGuarantee", false);
                boolean isApproval = getIntent().getBooleanExtra("isApproval", false);
                // Branches are checked in order and the first match wins; pay-later orders with
                // neither approval nor guarantee fall through to the last else and reuse the first
                // text.
                if (!isPrePay && isNeedGuarantee && !isApproval) {
                    timeView.setText(getResources().getString(R.string.submit_hotel_order_success_one));
                } else if (!isPrePay && isApproval && !isNeedGuarantee) {
                    timeView.setText(getResources().getString(R.string.submit_hotel_order_success_two));
                } else if (!isPrePay && isApproval && isNeedGuarantee) {
                    timeView.setText(getResources().getString(R.string.submit_hotel_order_success_three));
                } else if (isPrePay && !isApproval) {
                    timeView.setText(getResources().getString(R.string.submit_hotel_order_success_four));
                } else if (isPrePay && isApproval && response.canUserCorpPay > 0 && response.hCanUseCorpPay > 0) {
                    timeView.setText(getResources().getString(R.string.submit_hotel_order_success_five));
                } else if (isPrePay && isApproval && !approvalChecked && !corpPayChecked) {
                    timeView.setText(getResources().getString(R.string.submit_hotel_order_success_six));
                } else {
                    timeView.setText(getResources().getString(R.string.submit_hotel_order_success_one));
                }
                break;
            case TYPE_OTHER:
                timeView.setText(String.format(getString(R.string.flight_order_time_remind), remindTime));
                break;
            default:
                break;
        }
    }

    private void updateAmount() {
        String amt = getIntent().getStringExtra("amount");
        String amount = String.format(getString(R.string.order_amount_string), amt);
        // Marks the position of the fullwidth yen sign U+FFE5, from which the rest of the string
        // is colored red.
        int index = amount.indexOf("\uffe5");
        SpannableStringBuilder builder = new SpannableStringBuilder(amount);
        builder.setSpan(new ForegroundColorSpan(0xFFFF0000), index, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sets one fixed character, index 5, to 12 dp regardless of the amount's length.
        builder.setSpan(new AbsoluteSizeSpan(12, true), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(builder);
    }

    /**
     * Departures more than two hours away get a 30-minute reminder and all others get 10; for
     * example, three hours is 10,800,000 ms, which exceeds 7,200,000, so "30分钟".
     */
    private void computeRemindTime() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date(System.currentTimeMillis());
        Date depDateValue = null;
        try {
            // depDate is expected as "yyyy-MM-dd HH:mm", and seconds are appended to match the
            // pattern; a null or malformed value throws ParseException and leaves depDateValue
            // null.
            depDateValue = sf.parse(depDate + ":00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (depDateValue != null) {
            if (depDateValue.getTime() - currentDate.getTime() > 2 * 60 * 60 * 1000) {
                remindTime = "30分钟";
            } else {
                remindTime = "10分钟";
            }
        } else {
            remindTime = "10分钟";
        }
    }
}
