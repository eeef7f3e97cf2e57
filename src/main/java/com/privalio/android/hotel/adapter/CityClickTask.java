/*
 * Delayed click action that hands the clicked view's tag to the owning adapter's activity through
 * returnResult.
 */
package com.privalio.android.hotel.adapter;

import android.view.View;

class CityClickTask implements Runnable {
    final View view;
    final CityListAdapter owner;

    CityClickTask(CityListAdapter owner, View view){
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.activity.returnResult(view.getTag());
    }
}
