/*
 * Pays for a hotel order after a delay. When run, it reads the item at the captured position,
 * casts its data to a hotel order and calls payOrder with 1.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.hotel.HotelOrdersListModel;

class HotelPayRunnable implements Runnable {
    /**
     * Hold a reference to outer class
     */
    final RecentOrderItemClickListener owner;
    final int position;

    HotelPayRunnable(RecentOrderItemClickListener o, int pos) {
        owner = o;
        position = pos;
    }

    @Override
    public void run() {
        HotelOrdersListModel hotelOrder = (HotelOrdersListModel) owner.activity.items.get(position).data;
        owner.activity.payOrder(hotelOrder, 1);
    }
}
