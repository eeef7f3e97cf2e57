/*
 * Opens the taxi booking screen pre-filled from a hotel order. run() reads the HotelOrderModel
 * stored as the view's tag, builds a destination PoiItem at the hotel's coordinates, and starts
 * TaxiFillOrderActivity from the host fragment's activity.
 */
package com.privalio.android.user.adapter;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.taxi.activity.TaxiFillOrderActivity;

class HotelTaxiOrderRunnable implements Runnable {
    final TravelScheduleAdapter owner;
    final View view;

    HotelTaxiOrderRunnable(TravelScheduleAdapter owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        HotelOrderModel order = (HotelOrderModel)this.view.getTag();
        Intent intent = new Intent(this.owner.hostFragment.getActivity(), TaxiFillOrderActivity.class);
        PoiItem poiItem = new PoiItem(order.hotelAddress, new LatLonPoint(order.latitude, order.longitude), order.hotelAddress, order.hotelAddress);
        poiItem.setCityName(order.cityName);
        // Seconds are appended to the arrival time, so arrivedAt "14:30" becomes "14:30:00" after
        // the date and a space.
        intent.putExtra("bookingTime", order.comeDate + " " + order.arrivedAt + ":00");
        intent.putExtra("toPoiItem", poiItem);
        this.owner.hostFragment.getActivity().startActivity(intent);
    }
}
