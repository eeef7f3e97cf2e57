/*
 * Runs when the success dialog is dismissed. It builds the intent for the order result screen from
 * the submit response and the activity's booking state, then starts it and logs a success
 * analytics event. On API 16 and up it then finishes this activity and the activities below it in
 * the task that share its affinity.
 */
package com.privalio.android.hotel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.privalio.android.R;
import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.common.OrderResultActivity;
import com.privalio.android.device.CorpUtils;
import com.umeng.analytics.MobclickAgent;

class SubmitOrderSuccessDismissListener implements DialogInterface.OnDismissListener {

    final SubmitOrderHandler parent;
    final SubmitHotelOrderResponse response;

    SubmitOrderSuccessDismissListener(SubmitOrderHandler parent, SubmitHotelOrderResponse response){
        this.parent=parent;
        this.response=response;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intent resultIntent=new Intent(parent.activity.getApplicationContext(),OrderResultActivity.class);
        resultIntent.putExtra("type",1);
        resultIntent.putExtra("orderId",response.serialId);
        // Prepayment is signalled by guaranteeType 2, while OrderDismissRunnable sends type 1 to
        // guarantee verification.
        resultIntent.putExtra("isPrePay",parent.activity.orderInfo.guaranteeType == 2);
        // Sent as a string built by concatenation, e.g. totalAmount 350 becomes "350".
        resultIntent.putExtra("amount","" + parent.activity.totalAmount);
        resultIntent.putExtra("paySerialId", response.paySerialId);
        resultIntent.putExtra("payString", response.payString);
        resultIntent.putExtra("isNeedGuarantee", parent.activity.needGuarantee);
        resultIntent.putExtra("isApproval",parent.activity.needApproval);
        // One summary line joined by spaces: the formatted check-in date, the hotel name from the
        // launch intent, and the room name. It continues with the room count plus a rooms suffix
        // and the stay days plus the night string, e.g. 2 rooms for 3 nights.
        resultIntent.putExtra("body",parent.activity.searchCondition.checkInDate.format("MM月DD日") + " " + parent.activity.getIntent().getStringExtra("name") + " " + parent.activity.room.roomName   + " " + parent.activity.roomCount + "间 " + parent.activity.searchCondition.stayDays + parent.activity.getString(R.string.night));
        parent.activity.startActivity(resultIntent);

        MobclickAgent.onEvent(parent.activity.getApplicationContext(),"submit_order_succeed","Hotel;uid:"+ CorpUtils.getUserId(parent.activity.getApplicationContext())+"channel:acme");


        // finishAffinity exists only from API 16; on older versions the order screens stay on the
        // back stack.
        if (Build.VERSION.SDK_INT >= 16) {
            parent.activity.finishAffinity();
        }
    }
}
