/*
 * Runs when the success dialog shown after an order submit is dismissed. It logs an analytics
 * event and builds the order result intent from the response, the activity's state and the booking
 * profile. It then starts the result screen and closes the fill-order activity. It reaches the
 * activity through the SubmitSuccessCallback it holds.
 */
package com.privalio.android.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.privalio.android.R;
import com.privalio.android.business.flight.SaveOnlineOrderResponse;
import com.privalio.android.common.OrderResultActivity;
import com.privalio.android.device.BookingState;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.umeng.analytics.MobclickAgent;

import hirondelle.date4j.DateTime;

class SubmitDismissListener implements DialogInterface.OnDismissListener {
    final SubmitSuccessCallback parent;
    final BookingState profile;
    final SaveOnlineOrderResponse response;

    SubmitDismissListener(SubmitSuccessCallback parent, BookingState profile, SaveOnlineOrderResponse response) {
        this.parent = parent;
        this.profile = profile;
        this.response = response;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The analytics event carries the user id and a fixed channel tag.
        MobclickAgent.onEvent(parent.activity.getApplicationContext(),
                "submit_order_succeed",
                "Flight;" + "uid:" + CorpUtils.getUserId(parent.activity.getApplicationContext()) + "channel:" + "examplecorp");

        Intent intent = new Intent(parent.activity.getApplicationContext(), OrderResultActivity.class);
        intent.putExtra("isSingleTrip", parent.activity.orderService.flightModel.singleWay);
        intent.putExtra("OTAType", profile.outboundFlight.OTAType);
        intent.putExtra("orderId", response.returnID);
        intent.putExtra("payType", parent.activity.payType);
        intent.putExtra("amount", response.amount + "");
        intent.putExtra("paySerialId", response.paySerialId);
        intent.putExtra("payString", response.payString);
        intent.putExtra("isApproval", parent.activity.isApproval);
        // Reads the first entry of orderList, so the response must contain at least one order.
        intent.putExtra("ADTK", response.orderList.get(0).timeADTK);
        // Round trips also pass the return flight's OTA type; profile.returnFlight is read only in
        // this case.
        if (!parent.activity.orderService.flightModel.singleWay) {
            intent.putExtra("backOTAType", profile.returnFlight.OTAType);
        }
        // Builds the summary text from the departure date as month and day, the depart-arrive city
        // names, the class code and the passenger count filled into the passenger_count format.
        intent.putExtra("body", new DateTime(parent.activity.orderService.flightModel.departDate.toString()).format("MM月DD日")
                + " " + parent.activity.orderService.flightModel.departCity.name + "-" + parent.activity.orderService.flightModel.arriveCity.name
                + " " + parent.activity.classCode + " " + String.format(parent.activity.getString(R.string.passenger_count), PassengerBook.getInstance().passengers.size()));
        parent.activity.startActivity(intent);

        // finishAffinity exists from API 16, so older devices skip it and rely on the finish call
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            parent.activity.finishAffinity();
        }

        // An order refresh is requested before the activity finishes.
        parent.activity.requestOrderRefresh();
        parent.activity.finish();
    }
}
