/*
 * Hosts the approval lists in two tabs and swaps one fragment into fragment_layout per tab. Both
 * fragments are created once in onCreate and reused, so switching tabs back and forth keeps the
 * same instances.
 */
package com.privalio.android.user.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.user.fragment.FlightApprovalOrderListFragment;
import com.privalio.android.user.fragment.HotelApprovalOrderListFragment;

/**
 * 我的审批: a tab of the flight approvals handled by the user (approve or reject there) and a tab
 * of the hotel approvals waiting for them.
 */
public class ApprovalOrderListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    FlightApprovalOrderListFragment flightList;
    HotelApprovalOrderListFragment hotelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_modify_password_layout);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_approval_title);
        flightList = new FlightApprovalOrderListFragment();
        hotelList = new HotelApprovalOrderListFragment();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.user_approval_flight_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.user_approval_hotel_tab));
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection never reaches onTabSelected; the showList call below covers it.
        tabLayout.addOnTabSelectedListener(this);
        showList(flightList);
    }

    final void showList(Fragment fragment) {
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, rather than throwing.
        getFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the flight tab; any other position shows the hotel list.
        showList(tab.getPosition() == 0 ? flightList : hotelList);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
