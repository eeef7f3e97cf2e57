/*
 * Result callback for the order manager's data load. On success it copies corpCostResponse into
 * activity.corpCost, refreshes the views and binds cost centers, then removes the loading fragment
 * if present. On failure it shows the message with code 0 on the loading fragment, if that
 * fragment is still attached.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.hotel.api2.HotelOrderManager;

class OrderDataLoadCallback implements HotelOrderManager.ResultCallback{

    final HotelOrderActivity activity;

    OrderDataLoadCallback(HotelOrderActivity activity){
        this.activity=activity;
    }


    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            activity.corpCost=activity.orderManager.corpCostResponse;
            activity.refreshViews();
            activity.bindCostCenters();
            if (activity.getFragmentManager().findFragmentByTag("LoadingFragment") != null) {
                activity.hideLoadingFragment();
            }
        } else {
            LoadingFragment loadingFragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (loadingFragment != null) {
                loadingFragment.showErrorByCode(0,message,false);
            }
        }
    }
}
