/*
 * Rx success handler for a placed order. It logs a success analytics event and opens
 * TaxiOrderActivity with both order ids, each endpoint's name and coordinates, and orderType. It
 * then closes the progress dialog and saves the departure and arrival addresses with their city
 * names.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;

import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AddressHelper;
import com.umeng.analytics.MobclickAgent;

class OrderSubmitSuccessCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;
    final ProgressDialogFragment dialog;

    OrderSubmitSuccessCallback(TaxiFillOrderActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleOrderSuccess((PlaceOrderMiutripResponse) o);
    }


    public void handleOrderSuccess(PlaceOrderMiutripResponse orderResponse) {

        // 监测下单成功
        MobclickAgent.onEvent(activity.getApplicationContext(), "submit_order_succeed", "Taxi;"
                + "uid:" + CorpUtils.getUserId(activity.getApplicationContext())
                + "channel:sampleco");

        // The intent is built from the application context but started from the activity itself.
        Intent intent = new Intent(activity.getApplicationContext(), TaxiOrderActivity.class);
        intent.putExtra("tpOrderId", orderResponse.tpOrderId);
        intent.putExtra("orderId", orderResponse.orderId);

        // Each point goes as its toString text plus separate latitude and longitude. The longitude
        // keys are start_lang and dest_lang, and the receiver must read those exact names.
        intent.putExtra("startLoc", activity.fromPoi.toString());
        intent.putExtra("start_lat", activity.fromPoi.getLatLonPoint().getLatitude());
        intent.putExtra("start_lang", activity.fromPoi.getLatLonPoint().getLongitude());

        intent.putExtra("destLoc", activity.toPoi.toString());
        intent.putExtra("dest_lat", activity.toPoi.getLatLonPoint().getLatitude());
        intent.putExtra("dest_lang", activity.toPoi.getLatLonPoint().getLongitude());
        intent.putExtra("orderType", activity.orderType);
        activity.startActivity(intent);
        // The progress dialog closes only after the order screen has been launched.
        dialog.dismissAllowingStateLoss();

        AddressHelper helper = new AddressHelper(activity.getApplicationContext());
        // Needs fromPoi, toPoi, departCity and arriveCity all set. The final flag is true for the
        // departure address and false for the destination.
        helper.saveAddress(activity.fromPoi.toString(), activity.fromPoi.getLatLonPoint().getLatitude(), activity.fromPoi.getLatLonPoint().getLongitude(), activity.departCity.name, true);
        helper.saveAddress(activity.toPoi.toString(), activity.toPoi.getLatLonPoint().getLatitude(), activity.toPoi.getLatLonPoint().getLongitude(), activity.arriveCity.name, false);
    }
}
