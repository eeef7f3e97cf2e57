/*
 * On pull-to-refresh, shows the loading fragment in loading_container under the tag
 * "FlightOrderDetailActivity", tinted with the blue color resource. It then switches off the swipe
 * indicator right away instead of leaving it spinning.
 */
package com.privalio.android.user.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.privalio.android.R;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FlightOrderDetailActivity activity;

    OrderRefreshListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.showLoadingFragment(R.id.loading_container, "FlightOrderDetailActivity", ContextCompat.getColor(activity, R.color.blue));
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
