/*
 * Shows one taxi order and the actions its status allows. onCreate reads the order id and shows a
 * loading panel tagged with EVENT. onBusEvent answers that same string by asking for a one-item
 * order list for the id. refreshHeader and refreshActions read order, so they only work once it
 * has been loaded, and refreshActions also hides the panel. Paying builds a fresh PayManager on
 * each tap. Cancelling opens a dialog of reason tags tracked in currentTag and lastTag, and
 * submitCancel sends forceCancel with the request.
 */
package com.privalio.android.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.alipay.Base64Encoder;
import com.privalio.android.alipay.RequestSigner;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.taxi.CancelOrderTimelyRequest;
import com.privalio.android.business.taxi.OrderListRequest;
import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.android.helper.TaxiOrderStatusHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;
import com.privalio.android.taxi.request.TaxiApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * A taxi order, loaded by the "orderId" extra: call the driver or the service, pay, and cancel
 * with a reason tag; a cancel past the free time asks to pay the fee first.
 */
public class TaxiOrderDetailActivity extends BaseActivity {

    /**
     * This string is also the tag given to the loading panel; onBusEvent ignores every other event
     * string, so the two must match.
     */
    static final String EVENT = "TaxiOrderDetailActivity";

    @Bind(R.id.order_id) TextView mTvOrderId;
    @Bind(R.id.status) TextView mTvStatus;
    @Bind(R.id.order_amount) TextView mTvAmount;
    @Bind(R.id.start_loc) TextView mTvRoute;
    @Bind(R.id.driver_name) TextView mTvDriver;
    @Bind(R.id.call_driver) View mVCallDriver;
    @Bind(R.id.pay_btn) PaperButton mVPayBtn;
    @Bind(R.id.cancel_btn) PaperButton mVCancelBtn;

    /**
     * Read once from the launching intent and sent unchanged in the list request.
     */
    String orderId;
    TaxiOrderModel order;
    /**
     * Replaced on each pay tap, so each attempt has its own result listener.
     */
    PayManager payManager;
    /**
     * Reason tag picked in the cancel dialog, and the one tapped before it.
     */
    int currentTag = -1;
    int lastTag = -1;
    /**
     * Rebuilt by every cancelTaxi. Its children sit in reason order, so a child's index equals the
     * tag it carries.
     */
    LinearLayout tagLayout;
    /**
     * Set once the user agrees to pay the cancel fee.
     */
    boolean forceCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_order_detail_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_taxi_order_title);
        orderId = getIntent().getStringExtra("orderId");
        // Loading starts at once; the screen stays behind the panel until refreshActions hides it.
        reloadData();
    }

    final void reloadData() {
        showLoadingFragment(R.id.loading_container, EVENT, ContextCompat.getColor(this, R.color.taxi_normal_color));
    }

    @BusReceiver
    public void onBusEvent(String event) {
        if (EVENT.equals(event)) {
            // The cached user's mobile number goes both into the signed string and onto the
            // request.
            UserInfoResponse userInfo = ResponseCache.getInstance().getUserInfo(this);
            // Signed as the taxi order list signs it.
            String parms = ApiUrlConfig.getInstance().urlSuffix + "&appkey=YOUR_APP_KEY&order_pay_status=0&page_index=1"
                    + "&page_size=1&tp_customer_phone=" + userInfo.mobile;
            OrderListRequest request = new OrderListRequest();
            request.orderId = orderId;
            request.tpCustomerPhone = userInfo.mobile;
            request.pageIndex = 1;
            request.pageSize = 1;
            // The query text is Base64 encoded before signing, and the signature goes into sig.
            // The page values written into the string match the pageIndex and pageSize set above,
            // 1 and 1.
            request.sig = RequestSigner.sign(Base64Encoder.encode(parms.getBytes()).getBytes());
            // Success and failure each go to a handler that holds this activity.
            TaxiApi.getOrderList(request).subscribe(new TaxiOrderLoadHandler(this), new TaxiErrorHandler(this));
        }
    }

    final void refreshHeader() {
        // order_number is a format string filled with the order id.
        mTvOrderId.setText(String.format(getString(R.string.order_number), order.OrderId));
        mTvStatus.setText(TaxiOrderStatusHelper.getStatusText(order.OrderStatus, this));
        mTvAmount.setText(StringUtils.nullToEmpty(order.PayFee));
        // UTF-8 is a charset every Java platform must support, so the catch only logs. If it ever
        // ran, the route text would keep its previous value.
        try {
            // the addresses arrive URL-encoded, as the order list decodes them
            mTvRoute.setText(URLDecoder.decode(StringUtils.nullToEmpty(order.StartAddr), "utf-8") + " - "
                    + URLDecoder.decode(StringUtils.nullToEmpty(order.DestAddr), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The driver name and plate are joined by two spaces; either may be blank.
        mTvDriver.setText(StringUtils.nullToEmpty(order.DriverName) + "  " + StringUtils.nullToEmpty(order.CarPlateId));
    }

    /**
     * Status 43 waits for payment, 30 is cancelled, 51 done; before 43 the trip can be cancelled.
     */
    final void refreshActions() {
        // Example: a DriverPhone of "" hides the call button, and any non-empty phone shows it.
        mVCallDriver.setVisibility(StringUtils.isEmpty(order.DriverPhone) ? View.GONE : View.VISIBLE);
        mVPayBtn.setVisibility(order.OrderStatus == 43 && !StringUtils.isEmpty(order.alipayUrl) ? View.VISIBLE : View.GONE);
        // Example: status 20 shows cancel, while 30, 43 and 51 hide it, 51 because it is not below
        // 43.
        mVCancelBtn.setVisibility(order.OrderStatus != 30 && order.OrderStatus < 43 ? View.VISIBLE : View.GONE);
        // The panel is hidden last, after every button has its final visibility.
        hideLoadingFragment();
    }

    @OnClick(R.id.call_driver)
    public void callDriver() {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.taxi_driver_phone))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new TaxiDialDialogCallback(this))
                .show();
    }

    @OnClick(R.id.service_phone)
    public void callService() {
        UiHelper.showConfirmDialog(this, getString(R.string.customer_service), new TaxiDialPhoneListener(this)).show();
    }

    @OnClick(R.id.pay_btn)
    public void payTaxi() {
        // A new PayManager per tap, built with -1 as its type, where the train screen passes
        // PayManager.TYPE_TRAIN.
        payManager = new PayManager(this, -1);
        payManager.setResultListener(new TaxiPayResultListener(this));
        // The Alipay callback is handed the order loaded at the time of the tap.
        UiHelper.showSelectFragment(getFragmentManager(), false, new TaxiAlipayCallback(this, order));
    }

    /**
     * The cancel dialog, with the reason tags.
     */
    @SuppressLint("InflateParams")
    @OnClick(R.id.cancel_btn)
    public void cancelTaxi() {
        // Both tags reset to -1, so a reopened dialog starts with no reason picked.
        currentTag = -1;
        lastTag = -1;
        // Inflated without a parent because the dialog hosts it; the SuppressLint covers that.
        tagLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.user_taxi_cancel_tags, null);
        String[] reasons = getResources().getStringArray(R.array.user_taxi_cancel_reasons);
        for (int i = 0; i < reasons.length; i++) {
            TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.user_info_card_item, tagLayout, false);
            tag.setText(reasons[i]);
            // Each tag view carries its index in the reasons array, the same number updateTagViews
            // compares with currentTag.
            tag.setTag(i);
            tag.setOnClickListener(new TaxiTagClickListener(this));
            tagLayout.addView(tag);
        }
        // Runs once before the dialog shows; with currentTag at -1, every tag starts gray and
        // unselected.
        updateTagViews();
        new MaterialDialog.Builder(this)
                .title(R.string.cancel_reason_title)
                .customView(tagLayout, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new TaxiCancelDialogCallback(this))
                .show();
    }

    final void updateTagViews() {
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            // Example: with currentTag 2, the third tag is selected and blue, and the rest are
            // unselected and gray.
            tagLayout.getChildAt(i).setSelected(i == currentTag);
            ((TextView) tagLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(this, i == currentTag ? R.color.blue : R.color.gray_6));
        }
    }

    final void submitCancel() {
        // The progress dialog is passed to both the success and the error handler.
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.cancel_order_progress));
        CancelOrderTimelyRequest request = new CancelOrderTimelyRequest();
        request.orderId = order.OrderId;
        // forceCancel starts false, and cancelTaxi does not reset it.
        request.force = forceCancel;
        TaxiApi.cancelOrderTimely(request).subscribe(new TaxiCancelOrderHandler(this, dialog), new TaxiCancelErrorHandler(this, dialog));
    }

    /**
     * The free cancel time is over: cancelling costs the given fee.
     */
    final void showPayTip(String cost) {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.user_taxi_cancel_fee, cost))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new TaxiConfirmDialogCallback(this))
                .show();
    }
}
