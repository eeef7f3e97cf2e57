/*
 * Each timer tick posts a message carrying the current pollCount to messageHandler, then
 * increments the count, so the first message carries 0; the handler, not the Timer thread, acts on
 * it.
 */
package com.privalio.android.taxi.activity;

import android.os.Message;

import java.util.TimerTask;

class OrderPollTask extends TimerTask {
        final TaxiOrderActivity activity;

        OrderPollTask(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Message message = new Message();
            message.what = activity.pollCount++;
            activity.messageHandler.sendMessage(message);
        }
    }
