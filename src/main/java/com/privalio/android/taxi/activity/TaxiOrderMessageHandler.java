/*
 * Handler for OrderPollTask's tick counts: refreshStatus runs on ticks 0, 5, 10 and so on, so one
 * status request goes out per five ticks.
 */
package com.privalio.android.taxi.activity;

import android.os.Handler;
import android.os.Message;

class TaxiOrderMessageHandler extends Handler {
        final TaxiOrderActivity activity;

        TaxiOrderMessageHandler(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what % 5 == 0) {
                this.activity.refreshStatus();
            }
        }
    }
