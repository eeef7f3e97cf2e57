/*
 * Pays for a flight order after a delay. At run time it reads the item at the captured position,
 * casts its data to a flight order and calls payOrder with 0.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.flight.FlightOrderShortModel;

class FlightPayRunnable implements Runnable {
    /**
     * Hold a reference to outer class
     */
    final RecentOrderItemClickListener owner;
    final int position;

    FlightPayRunnable(RecentOrderItemClickListener o, int pos) {
        owner = o;
        position = pos;
    }

    @Override
    public void run() {
        FlightOrderShortModel flightOrder = (FlightOrderShortModel) owner.activity.items.get(position).data;
        owner.activity.payOrder(flightOrder, 0);
    }
}
