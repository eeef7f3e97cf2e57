/*
 * Runs once the success dialog closes after an order is placed. It remembers the entered plate,
 * opens the order result screen with the order's details and closes the parking form.
 */
package com.privalio.android.epark.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privalio.android.business.epark.OrderModel;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.util.DateUtils;

class OrderResultDismissListener implements DialogInterface.OnDismissListener
{
    /**
     * This is the submit callback, used only to reach its parking screen.
     */
    final OrderSubmitCallback outer;
    final OrderModel order;


    OrderResultDismissListener(OrderSubmitCallback orderSubmitCallback, OrderModel order)
    {
        outer = orderSubmitCallback;
        this.order = order;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {

        final AddressHelper helper = new AddressHelper(outer.activity);
        // The region prefix and the number are joined with no separator; for example, "A" and
        // "12345" are saved as "A12345".
        helper.saveCarNumber(outer.activity.regionShortText.getText().toString() + outer.activity.carNumEdit.getText().toString());
        final Intent intent = new Intent(outer.activity, ParkOrderResultActivity.class);
        intent.putExtra("tag", 1);
        intent.putExtra("orderNumber", order.orderNumber);
        intent.putExtra("dateTime", "" + DateUtils.formatDate(DateUtils.toDate(outer.activity.parkDateTime)));
        intent.putExtra("timeString", outer.activity.parkTimeString);
        outer.activity.startActivity(intent);
        // Calling finish() takes the form off the back stack, so Back from the result screen does
        // not return to it.
        outer.activity.finish();
    }
}
