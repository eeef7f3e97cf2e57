/*
 * Rx callback for a polled order status code. Status 35 stops polling, then either opens
 * TaxiRouteActivity with the order ids and coordinates and finishes this screen when routeFlag is
 * 1, or moves the order screen to step 3. Status 30 stops polling and calls onOrderCancelled. Any
 * other status changes nothing, so polling goes on.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;

import rx.functions.Action1;

class OrderStatusHandler implements Action1 {
        final TaxiOrderActivity activity;

        OrderStatusHandler(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Object o) {
            handleOrderStatus((Integer) o);
        }

        public void handleOrderStatus(Integer status) {
            // Comparing the Integer with an int literal unboxes it, so a null status throws
            // NullPointerException here.
            if (status == 35) {
                // 司机应答
                activity.pollTimer.cancel();
                // Any routeFlag other than 1 keeps the user on this screen at step 3 instead of
                // opening the route view.
                if (activity.routeFlag == 1) {
                    Intent routeIntent = new Intent(activity.getApplicationContext(), TaxiRouteActivity.class);
                    routeIntent.putExtra("tpOrderId", activity.tpOrderId);
                    routeIntent.putExtra("orderId", activity.orderId);
                    routeIntent.putExtra("start_lat", activity.startLat);
                    routeIntent.putExtra("start_lang", activity.startLng);
                    routeIntent.putExtra("dest_lat", activity.destLat);
                    routeIntent.putExtra("dest_lang", activity.destLng);
                    activity.startActivity(routeIntent);
                    activity.finish();
                } else {
                    activity.setOrderStep(3);
                }
            } else if (status == 30) {
                activity.pollTimer.cancel();
                activity.onOrderCancelled();
            }
        }
    }
