/*
 * Broadcast receiver on the route screen that reacts to order status pushes by comparing the
 * intent's msg extra with three fixed texts. The first hides the message and phone buttons and
 * shows driver tips. The second hides the cancel menu item and announces the trip start, and the
 * third announces arrival and opens the order detail screen for the current order. A text that
 * matches none of them changes nothing.
 */
package com.privalio.android.taxi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.activity.TaxiOrderDetailActivity;

class OrderStatusReceiver extends BroadcastReceiver {
    final TaxiRouteActivity activity;

    OrderStatusReceiver(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //当有新推送时改变界面状态
        String msg = intent.getStringExtra("msg");

        //显示车辆状态
        if (msg.equals("\u4e13\u8f66\u5df2\u5230\u8fbe\u60a8\u7684\u51fa\u53d1\u4f4d\u7f6e")) {
            activity.showDriverTips();
            activity.getSupportActionBar().setTitle(activity.getString(R.string.taxi_status));
            activity.driverMessage.setVisibility(View.GONE);
            activity.driverPhone.setVisibility(View.GONE);
        }
        //提示行程开始
        if (msg.equals("\u4e13\u8f66\u51fa\u53d1\uff0c\u5f00\u59cb\u8ba1\u8d39")) {
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), activity.getString(R.string.taxi_status1));
            if (activity.cancelMenuItem != null) {
                activity.cancelMenuItem.setVisible(false);
            }
            activity.getSupportActionBar().setTitle(activity.getString(R.string.taxi_status2));
        }
        //行程结束
        if (msg.equals("\u4e13\u8f66\u5df2\u5230\u8fbe\u60a8\u7684\u76ee\u7684\u5730")) {
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), activity.getString(R.string.taxi_status3));
            activity.getSupportActionBar().setTitle(activity.getString(R.string.taxi_status4));

            //跳入行程详情页
            Intent intent1 = new Intent(activity, TaxiOrderDetailActivity.class);
            // The detail screen receives the order id, plus this activity's name under the index
            // key.
            intent1.putExtra("orderId", activity.orderId);
            intent1.putExtra("index", "TaxiRouteActivity");
            activity.startActivity(intent1);
        }
    }
}
