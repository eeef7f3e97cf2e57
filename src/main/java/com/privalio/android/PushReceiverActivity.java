/*
 * Turns a push payload into the matching detail screen. onCreate reads the model from the
 * "PushModel" extra, and dispatchPush chooses the target by its action code, then the activity
 * closes. Order codes pass infoId on as a string "orderId", while approval codes parse it to an
 * int "approvalId".
 */
package com.privalio.android;

import android.content.Intent;
import android.os.Bundle;

import com.privalio.android.business.comm.YunBarPushModel;
import com.privalio.android.user.activity.ApprovalDetailActivity;
import com.privalio.android.user.activity.FlightOrderDetailActivity;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.activity.HotelOrderDetailActivity;
import com.privalio.android.user.activity.TrainOrderDetailActivity;

public class PushReceiverActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list_layout);

        // The extra has to be present, because dispatchPush reads model.action without checking.
        YunBarPushModel model = (YunBarPushModel) getIntent().getSerializableExtra("PushModel");

        dispatchPush(model);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void dispatchPush(YunBarPushModel model) {
        // finish only marks the activity to close, so the startActivity calls below still run from
        // it.
        finish();
        // 1001 to 1006 open flight orders, 2001 to 2003 hotel orders, 3001 to 3003 train orders
        // and 6001 to 6004 approvals; any other code opens nothing and only closes this activity.
        switch (model.action) {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006://flight
                Intent flight = new Intent(this, FlightOrderDetailActivity.class);
                flight.putExtra("orderId", model.infoId);
                startActivity(flight);
                break;
            case 2001://hotel
            case 2002:
            case 2003:
                Intent hotel = new Intent(this, HotelOrderDetailActivity.class);
                hotel.putExtra("orderId", model.infoId);
                startActivity(hotel);
                break;
            case 3001://train
            case 3002:
            case 3003:
                Intent train = new Intent(this, TrainOrderDetailActivity.class);
                train.putExtra("orderId", model.infoId);
                startActivity(train);
                break;
            case 6001://approval
            case 6002:
            case 6003:
            case 6004:
                // The alert text picks the approval screen: if it contains the word checked here,
                // the flight approval detail opens, otherwise the hotel one; alert must not be
                // null.
                if (model.alert.contains("机票")) {
                    Intent approval = new Intent(this, ApprovalDetailActivity.class);
                    // infoId must be decimal integer text, such as "1234" giving 1234; any other
                    // text makes parseInt throw NumberFormatException.
                    approval.putExtra("approvalId", Integer.parseInt(model.infoId));
                    startActivity(approval);
                } else {
                    Intent approval = new Intent(this, HotelApprovalDetailActivity.class);
                    approval.putExtra("approvalId", Integer.parseInt(model.infoId));
                    startActivity(approval);
                }
                break;
        }
    }
}
