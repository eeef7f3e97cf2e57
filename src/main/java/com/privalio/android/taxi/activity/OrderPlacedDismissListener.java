/*
 * Runs after the order-placed success dialog closes. It builds an intent for TaxiOrderActivity
 * that carries the new order's ids, order type, car detail, a switch flag and the start and
 * destination coordinates, saves one address, then starts that activity. Every value is read from
 * the placing activity through the success handler's parentTask. In airport mode the start is the
 * picked POI and the destination comes from raw fields; city mode is the reverse, and the address
 * saved in each case is the POI side.
 */
package com.privalio.android.taxi.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;
import com.privalio.android.helper.AddressHelper;

class OrderPlacedDismissListener implements DialogInterface.OnDismissListener {
        final PlaceOrderSuccessHandler parentHandler;
        final PlaceOrderMiutripResponse response;

        OrderPlacedDismissListener(PlaceOrderSuccessHandler parentHandler, PlaceOrderMiutripResponse response) {
            this.parentHandler = parentHandler;
            this.response = response;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            Intent intent = new Intent(this.parentHandler.parentTask.activity.getApplicationContext(), TaxiOrderActivity.class);
            intent.putExtra("tpOrderId", response.tpOrderId);
            intent.putExtra("orderId", response.orderId);
            intent.putExtra("orderType", this.parentHandler.parentTask.activity.orderType);
            intent.putExtra("carDetail", this.parentHandler.parentTask.activity.carDetail);
            intent.putExtra("switch", true);

            // Both branches write the same extras keys, so the order screen reads start and
            // destination the same way whichever mode placed the order.
            if (this.parentHandler.parentTask.activity.isAirportMode) {
                // The start text comes from startPoi.toString(); latitude goes under start_lat and
                // longitude under start_lang, and the receiving screen must use this key spelling.
                intent.putExtra("startLoc", this.parentHandler.parentTask.activity.startPoi.toString());
                intent.putExtra("start_lat", this.parentHandler.parentTask.activity.startPoi.getLatLonPoint().getLatitude());
                intent.putExtra("start_lang", this.parentHandler.parentTask.activity.startPoi.getLatLonPoint().getLongitude());
                // The airport destination is not a POI here but the activity's destAddr, destLat
                // and destLng fields.
                intent.putExtra("destLoc", this.parentHandler.parentTask.activity.destAddr);
                intent.putExtra("dest_lat", this.parentHandler.parentTask.activity.destLat);
                intent.putExtra("dest_lang", this.parentHandler.parentTask.activity.destLng);
                // Saves the start POI's text and coordinates under the airport city's name, with
                // isAirportMode true in this branch; airportCity must already be set, or reading
                // its name throws NullPointerException.
                new AddressHelper(this.parentHandler.parentTask.activity.getApplicationContext())
                        .saveAddress(this.parentHandler.parentTask.activity.startPoi.toString()
                                , this.parentHandler.parentTask.activity.startPoi.getLatLonPoint().getLatitude()
                                , this.parentHandler.parentTask.activity.startPoi.getLatLonPoint().getLongitude()
                                , this.parentHandler.parentTask.activity.airportCity.name
                                , this.parentHandler.parentTask.activity.isAirportMode);
                // The order screen starts only after the address is saved, in both branches.
                this.parentHandler.parentTask.activity.startActivity(intent);
            } else {
                // City mode: the start comes from the raw startAddr, startLat and startLng fields,
                // and the destination from destPoi.
                intent.putExtra("startLoc", this.parentHandler.parentTask.activity.startAddr);
                intent.putExtra("start_lat", this.parentHandler.parentTask.activity.startLat);
                intent.putExtra("start_lang", this.parentHandler.parentTask.activity.startLng);
                intent.putExtra("destLoc", this.parentHandler.parentTask.activity.destPoi.toString());
                intent.putExtra("dest_lat", this.parentHandler.parentTask.activity.destPoi.getLatLonPoint().getLatitude());
                intent.putExtra("dest_lang", this.parentHandler.parentTask.activity.destPoi.getLatLonPoint().getLongitude());
                // Here the destination POI is saved, under selectedCity's name, with isAirportMode
                // false.
                new AddressHelper(this.parentHandler.parentTask.activity.getApplicationContext())
                        .saveAddress(this.parentHandler.parentTask.activity.destPoi.toString()
                                , this.parentHandler.parentTask.activity.destPoi.getLatLonPoint().getLatitude()
                                , this.parentHandler.parentTask.activity.destPoi.getLatLonPoint().getLongitude()
                                , this.parentHandler.parentTask.activity.selectedCity.name
                                , this.parentHandler.parentTask.activity.isAirportMode);
                this.parentHandler.parentTask.activity.startActivity(intent);
            }
        }
    }
