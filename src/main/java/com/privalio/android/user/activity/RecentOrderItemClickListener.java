/*
 * Routes clicks on the recent orders list. Pay buttons for train, hotel and flight rows post a pay
 * runnable that runs after 300 ms, and the call-driver button dials the taxi driver's phone. Any
 * other click opens the detail screen that matches the row's view type. Rows are looked up by
 * adapter position in the activity's items list, and each detail screen starts with request code
 * 1.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.epark.FindModel;
import com.privalio.android.business.flight.FlightOrderShortModel;
import com.privalio.android.business.hotel.HotelOrdersListModel;
import com.privalio.android.business.taxi.TaxiOrderNewModel;
import com.privalio.android.user.adapter.ItemClickAdapter;
import com.privalio.android.user.model.TrainOrderItemViewModel;

class RecentOrderItemClickListener implements ItemClickAdapter.ItemClickListener {
    /**
     * Hold a reference to outer class
     */
    final UserRecentOrderActivity activity;

    RecentOrderItemClickListener(UserRecentOrderActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Only the three pay buttons and the call-driver button are matched by ID; every other
        // view ID falls through to opening the row's detail screen.
        switch (view.getId()) {
            case R.id.train_pay: {
                // The runnable captures position and reads the item only after the 300 ms delay.
                view.postDelayed(new TrainPayRunnable(this, position), 300);
                break;
            }
            case R.id.hotel_pay: {
                view.postDelayed(new HotelPayRunnable(this, position), 300);
                break;
            }
            case R.id.flight_pay: {
                view.postDelayed(new FlightPayRunnable(this, position), 300);
                break;
            }
            case R.id.call_driver: {
                // The row's data must be a taxi order here; any other type throws
                // ClassCastException.
                TaxiOrderNewModel taxi = (TaxiOrderNewModel) activity.items.get(position).data;
                activity.callPhone(taxi.DriverPhone);
                break;
            }
            default: {
                ItemClickAdapter.Item item = activity.items.get(position);
                // View types map as 0 flight, 1 hotel, 2 train, 3 taxi and 4
                // ParkOrderDetailActivity; any other value starts nothing.
                switch (activity.items.get(position).viewType) {
                    case 0:
                        Intent flightIntent = new Intent(activity.getApplicationContext(), FlightOrderDetailActivity.class);
                        FlightOrderShortModel flightOrder = (FlightOrderShortModel) item.data;
                        flightIntent.putExtra("orderId", flightOrder.orderId);
                        activity.startActivityForResult(flightIntent, 1);
                        break;
                    case 1: {
                        Intent intent = new Intent(activity.getApplicationContext(), HotelOrderDetailActivity.class);
                        HotelOrdersListModel hotel = (HotelOrdersListModel) item.data;
                        intent.putExtra("orderId", hotel.orderId);
                        activity.startActivityForResult(intent, 1);
                        break;
                    }
                    case 2: {
                        Intent trainIntent = new Intent(activity.getApplicationContext(), TrainOrderDetailActivity.class);
                        TrainOrderItemViewModel train = (TrainOrderItemViewModel) item.data;
                        trainIntent.putExtra("orderId", train.id);
                        activity.startActivityForResult(trainIntent, 1);
                        break;
                    }
                    case 3: {
                        Intent taxiIntent = new Intent(activity.getApplicationContext(),
                                TaxiOrderDetailActivity.class);
                        TaxiOrderNewModel taxi = (TaxiOrderNewModel) item.data;
                        taxiIntent.putExtra("orderId", taxi.OrderId);
                        activity.startActivityForResult(taxiIntent,
                                1);
                        break;
                    }
                    case 4: {
                        Intent parkIntent = new Intent(activity.getApplicationContext(), ParkOrderDetailActivity.class);
                        FindModel park = (FindModel) item.data;
                        // The park model is also kept on the activity in parkOrder. The detail
                        // screen gets tag 2 and the order number under "park" instead of
                        // "orderId".
                        activity.parkOrder = (FindModel) item.data;
                        parkIntent.putExtra("tag", 2);
                        parkIntent.putExtra("park", park.orderNumber);
                        activity.startActivityForResult(parkIntent, 1);
                        break;
                    }
                }
                break;
            }
        }
    }
}
