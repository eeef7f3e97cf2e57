/*
 * Drives payment for one activity. checkCanPay asks the server whether the order can be paid and
 * whether company payment applies; checkCorpPay loads company-payment info and opens the matching
 * fragment; payIfNotEmpty and retryPay start Alipay on a new thread. The Rx action classes and
 * PayHandler read this manager's package fields (activity, payType, payUrl, resultListener,
 * handler), and results go nowhere while resultListener is null.
 */
package com.privalio.android.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.CheckOrderCanPayRequest;
import com.privalio.android.business.account.GetCorpPayInfoRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.common.model.CorpPayItem;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.UserApi;

public class PayManager {
    public static final int TYPE_FLIGHT = 0;
    public static final int TYPE_HOTEL = 1;
    public static final int TYPE_TRAIN = 2;

    /**
     * Built with the no-argument Handler constructor during object creation, so it uses the
     * creating thread's Looper; PayManager must be constructed on a thread that has one.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PayHandler(this);

    /**
     * Equals the message code 10 that AlipayRunnable sends and PayHandler handles.
     */
    private static final int MSG_PAY_RESULT = 10;

    public interface CanPayCallback {
        void onResult(Boolean isSuccess);
    }

    public interface PayResultCallback {
        void onPayResult(boolean ok, boolean canCorpPay, String tips);
    }

    public interface UrlCallback {
        void onUrl(String url);
    }

    CanPayCallback resultListener;

    BaseActivity activity;

    int payType;

    public String payUrl;
    public String payString;

    public boolean corpPayFlag;
    public boolean canCorpPay = false;

    /**
     * The activity must be a BaseActivity, or this cast throws ClassCastException.
     */
    public PayManager(Activity activity, int type) {
        this.activity = (BaseActivity) activity;
        payType = type;
    }

    /**
     * The payType parameter, not the field, becomes each item's amount. Example: "A,B," gives
     * items A and B, because split drops trailing empty strings; a string with no comma becomes
     * one item.
     */
    public void addPassengers(String passengers, int payType) {
        CityHistoryStore store = new CityHistoryStore(activity);
        if (passengers.contains(",")) {
            String[] ps = passengers.split(",");
            for (int i = 0; i < ps.length; i++) {
                CorpPayItem item = new CorpPayItem();
                item.setLabel(ps[i]);
                item.setAmount(payType);
                store.saveCommonRecord(item);
            }
        } else {
            CorpPayItem item = new CorpPayItem();
            item.setLabel(passengers);
            item.setAmount(payType);
            store.saveCommonRecord(item);
        }
    }

    /**
     * payString is stored before the request, and the loading dialog goes to both actions so that
     * either one can dismiss it.
     */
    public void checkCanPay(String payString, final PayResultCallback callback) {
        final ProgressDialogFragment dialog = UiHelper.showLoadingFragment(activity, "");
        this.payString = payString;
        CheckOrderCanPayRequest request = new CheckOrderCanPayRequest();
        request.paystr = payString;
        UserApi.checkOrderCanPay(request)
                .subscribe(new CheckCanPayAction(this, dialog, callback), new CheckCanPayErrorAction(this, dialog));
    }

    /**
     * Reads the cached user info. canCorpPay is set here but never cleared, so once it is true it
     * stays true for later calls; the method returns true only when that field and the passed
     * server flag are both true.
     */
    boolean canUseCorpPay(int payType, boolean canUseCorpPay) {
        UserInfoResponse response = ResponseCache.getInstance().getUserInfo(activity.getApplicationContext());
        if (response.canUserCorpPay > 0) {
            switch (payType) {
                case TYPE_FLIGHT:
                    if (response.fCanUseCorpPay > 0) {
                        this.canCorpPay = true;
                    }
                    break;
                case TYPE_HOTEL:
                    if (response.hCanUseCorpPay > 0) {
                        this.canCorpPay = true;
                    }
                    break;
                case TYPE_TRAIN:
                    if (response.tCanUseCorpPay > 0) {
                        this.canCorpPay = true;
                    }
                    break;
                default:
                    break;
            }
        }
        if (this.canCorpPay && canUseCorpPay) {
            return true;
        } else {
            return false;
        }
    }

    public void checkCorpPay(String payString) {
        loadCorpPayInfo(payString);
    }

    private void loadCorpPayInfo(String payString) {
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(activity, activity.getString(R.string.check_corp_pay_title));
        UserApi.getCorpPayInfo(new GetCorpPayInfoRequest())
                .subscribe(new CorpPayInfoAction(this, dialog, payString), new CorpPayInfoErrorAction(this, dialog));
    }

    /**
     * Reuses the payUrl saved by CheckCanPayAction, and does nothing before a successful check.
     */
    public void retryPay() {
        if (payUrl != null) {
            payOrder(payUrl);
        }
    }

    public void payIfNotEmpty(String url) {
        if ((url != null) && (!"".equals(url))) {
            payOrder(url);
        }
    }

    private void payOrder(String orderString) {
        startAlipay(activity, orderString);
    }

    /**
     * Each call starts a new thread running AlipayRunnable; its result comes back through handler
     * as message 10.
     */
    public void startAlipay(Activity activity, String url) {
        AlipayRunnable run = new AlipayRunnable(this, activity, url);
        Thread payThread = new Thread(run);
        payThread.start();
    }

    /**
     * Keywords are checked in order and the first match wins, giving 1, 2, 3 or else 4; these
     * codes differ from TYPE_FLIGHT, TYPE_HOTEL and TYPE_TRAIN (0–2).
     */
    final int getOrderType(String word) {
        if (word.contains("机票")) {
            return 1;
        } else if (word.contains("酒店")) {
            return 2;
        } else if (word.contains("火车票")) {
            return 3;
        } else {
            return 4;
        }
    }

    public void setResultListener(CanPayCallback listener) {
        this.resultListener = listener;
    }
}
