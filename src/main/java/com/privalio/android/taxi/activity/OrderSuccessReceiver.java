/*
 * Broadcast receiver for the driver-accepted event. Only action SUCCESS is handled: it stops
 * polling, shows a snackbar on the content view, then either opens TaxiRouteActivity with the
 * order ids and coordinates and finishes when routeFlag is 1, or sets step 3. This mirrors
 * OrderStatusHandler's status 35 path, so a push and a poll both end polling and move on the same
 * way.
 */
package com.privalio.android.taxi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;

class OrderSuccessReceiver extends BroadcastReceiver {
        final TaxiOrderActivity activity;

        OrderSuccessReceiver(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // equals is called on getAction, so an intent with no action throws
            // NullPointerException; any other action is ignored.
            if (intent.getAction().equals("SUCCESS")) {
                // 应答成功的回调
                activity.pollTimer.cancel();
                UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), activity.getString(R.string.taxi_driver_sucess));
                // 转入司机在途页面
                if (activity.routeFlag == 1) {
                    Intent routeIntent = new Intent(activity.getApplicationContext(), TaxiRouteActivity.class);
                    routeIntent.putExtra("tpOrderId", activity.tpOrderId);
                    routeIntent.putExtra("orderId", activity.orderId);
                    routeIntent.putExtra("start_lat", activity.startLat);
                    routeIntent.putExtra("start_lang", activity.startLng);
                    routeIntent.putExtra("dest_lat", activity.destLat);
                    routeIntent.putExtra("dest_lang", activity.destLng);
                    activity.startActivity(routeIntent);
                    activity.finish();
                } else {
                    activity.setOrderStep(3);
                }
            }
        }
    }
