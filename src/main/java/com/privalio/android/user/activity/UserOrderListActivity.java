/*
 * Shows order lists in five scrollable tabs. Tab titles and list kinds come from two parallel
 * arrays by index. showList builds a fresh fragment for the chosen index and replaces the
 * container with it. A -1 kind selects the taxi list, and every other kind configures a generic
 * order list. It also requests the corp cost data for the user's corp and hands the result to
 * subscribers that hold this activity.
 */
package com.privalio.android.user.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.user.fragment.OrderListFragment;
import com.privalio.android.user.fragment.TaxiOrderListFragment;

/**
 * All orders of one kind a tab: flight, hotel, train, taxi and parking. The "type" extra picks
 * the first tab shown (the tab's index).
 */
public class UserOrderListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * TAB_TITLES and LIST_TYPES are read by the same index, so an entry added to one must be added
     * to the other at the same position.
     */
    static final int[] TAB_TITLES = {R.string.user_tab_flight, R.string.user_tab_hotel, R.string.user_tab_train,
            R.string.user_tab_taxi, R.string.user_tab_park};
    /**
     * -1 marks the taxi tab. showList tests for a negative value and builds a
     * TaxiOrderListFragment instead of an OrderListFragment.
     */
    static final int[] LIST_TYPES = {OrderListFragment.TYPE_FLIGHT, OrderListFragment.TYPE_HOTEL,
            OrderListFragment.TYPE_TRAIN, -1, OrderListFragment.TYPE_PARK};

    GetCorpCostResponse corpCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It reuses the password screen layout for its sliding_tabs and fragment_layout views.
        setContentView(R.layout.user_modify_password_layout);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_recent_order_title);
        // "type" defaults to 0, the flight tab. A value outside 0 to 4 selects no tab, and then
        // showList throws ArrayIndexOutOfBoundsException on LIST_TYPES.
        int type = getIntent().getIntExtra("type", 0);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // The second argument selects the tab whose index equals type. For example, type 2
            // selects the train tab.
            tabLayout.addTab(tabLayout.newTab().setText(TAB_TITLES[i]), i == type);
        }
        // The listener is added after the loop, so selecting a tab during the loop does not call
        // showList. The direct call below loads the first list instead.
        tabLayout.addOnTabSelectedListener(this);
        showList(type);

        GetCorpCostRequest request = new GetCorpCostRequest();
        request.corpId = CorpUtils.getCorpId(getApplicationContext());
        // The cost request runs on every onCreate, and both outcomes are passed to subscribers
        // built with this activity.
        UserApi.getCorpCost(request).subscribe(new OrderCostCenterSubscriber(this), new OrderCostCenterErrorSubscriber(this));
    }

    final void showList(int index) {
        Fragment fragment;
        if (LIST_TYPES[index] < 0) {
            TaxiOrderListFragment taxiList = new TaxiOrderListFragment();
            taxiList.attachHost(this, getApplicationContext());
            fragment = taxiList;
        } else {
            OrderListFragment orderList = new OrderListFragment();
            orderList.setListType(LIST_TYPES[index]);
            fragment = orderList;
        }
        getFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showList(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
