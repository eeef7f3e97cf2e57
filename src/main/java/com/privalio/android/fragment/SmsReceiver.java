/*
 * Broadcast receiver tied to one list position: when the msg extra matches the park SMS text, it
 * marks the fragment as reloading, reloads park orders and redraws that item.
 */
package com.privalio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privalio.android.R;

class SmsReceiver extends BroadcastReceiver {

    SmsReceiver(OrderListFragment fragment, int pos) {
        super();
        this.host = fragment;
        this.position = pos;
    }

    final OrderListFragment host;
    final int position;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignored once the fragment is detached, because getString needs an attached fragment.
        if(host.isAdded()) {
            String sms = intent.getStringExtra("msg");
            // Checks that the resource text contains the received text, so any part of that text
            // counts as a match.
            if (host.getString(R.string.park_SMS).contains(sms)) {
                host.reloading = true;
                host.loadParkOrders();
                host.adapter.notifyItemChanged(position);
            }
        }
    }
}
