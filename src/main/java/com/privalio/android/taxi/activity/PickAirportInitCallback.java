/*
 * Finishes setting up the airport taxi screen once the repository's init request reports back. On
 * failure it only puts the error text into the progress dialog. On success it closes the dialog
 * and builds the pager and tabs, the POI search and airport lists, the city list views, and the
 * per-tab passengers and times, and then asks for taxi types. The listeners it creates hold this
 * callback and reach the activity through its activity field, so they rely on pagerAdapter being
 * set here first.
 */
package com.privalio.android.taxi.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.taxi.adapter.AirportAdapter;
import com.privalio.android.taxi.adapter.PoiSearchDialog;
import com.privalio.android.taxi.presenter.TaxiMainRepository;
import com.privalio.android.widget.ListIndexView;
import com.privalio.android.widget.MyLayoutManager;

import java.util.ArrayList;

class PickAirportInitCallback implements TaxiMainRepository.TaxiMainCallback {
    final TaxiPickAirportActivity activity;
    final ProgressDialogFragment fragment;

    PickAirportInitCallback(TaxiPickAirportActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String errorMessage) {

        if (!success) {
            // Nothing else is set up on failure, so the pager adapter and the lists stay
            // uninitialised.
            this.fragment.setMessage(errorMessage);
        } else {

            this.fragment.dismissAllowingStateLoss();
            // The notes array is read at indexes 0 to 2, and each empty entry is replaced by a
            // fixed placeholder text.
            activity.airportNotes = activity.taxiRepository.corpNoteTip.NoteToolTips;
            if ("".equals(activity.airportNotes[0]))
                activity.airportNotes[0] = "无";
            if ("".equals(activity.airportNotes[1]))
                activity.airportNotes[1] = "无";
            if ("".equals(activity.airportNotes[2]))
                activity.airportNotes[2] = "无";
            // The pager adapter is an inner class of the activity; its fragments are what the
            // selection listeners later fill in.
            activity.pagerAdapter = activity.new AirportPagerAdapter(activity.getFragmentManager());
            activity.mViewPager.setAdapter(activity.pagerAdapter);
            activity.pickUpProducts = new ArrayList<>();
            activity.seeOffProducts = new ArrayList<>();
            activity.pickUpPassenger = new PersonModel();
            activity.seeOffPassenger = new PersonModel();
            activity.mViewPager.setOffscreenPageLimit(0);
            activity.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            // Unselected tabs use opaque gray text and the selected tab uses opaque black.
            activity.tabLayout.setTabTextColors(0xFF616161, 0xFF000000);
            activity.tabLayout.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.taxi_normal_color)));
            activity.tabLayout.setupWithViewPager(activity.mViewPager);
            // This page-change listener keeps the tab indicator in step with swipes.
            activity.mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(activity.tabLayout));
            // A booking time fixes the page to the second tab
            if (activity.getIntent().getStringExtra("bookingTime") != null) {
                activity.mViewPager.setCurrentItem(1);
                activity.mViewPager.setCanScroll(false);
                activity.tabLayout.setVisibility(View.GONE);
            }

            // The cached user info may be null, so the passenger fields below are filled from it
            // only when it is present.
            activity.userInfo = ResponseCache.getInstance().getUserInfo(activity.getApplicationContext());
            activity.mIvSearchMarker.setClickable(false);
            MyLayoutManager layoutManager = new MyLayoutManager(activity);
            activity.searchRecyclerView.setLayoutManager(layoutManager);
            activity.poiSearchAdapter = new PoiSearchDialog(activity);
            activity.poiSearchAdapter.setListener(new SearchResultSelectListener(this));
            activity.searchRecyclerView.setAdapter(activity.poiSearchAdapter);
            activity.mEditSearchView.addTextChangedListener(new PickAirportSearchTextWatcher(this));


            //airport search
            activity.mIvAirportSearchMarker.setClickable(false);
            MyLayoutManager layoutManager1 = new MyLayoutManager(activity);
            activity.mRecViewAirportList.setLayoutManager(layoutManager1);
            activity.airportAdapter = new AirportAdapter(activity);
            activity.airportAdapter.setListener(new AirportItemClickListener(this));
            activity.mRecViewAirportList.setAdapter(activity.airportAdapter);
            activity.initSearchViews();
            activity.initCityList();
            // The city from the intent is swapped for the matching entry of cityList, so later
            // code uses the list's instance.
            activity.fromCity = (TaxiCityModel) activity.getIntent().getSerializableExtra("fromTaxiCity");
            if (activity.fromCity != null) {
                activity.toCity = activity.fromCity;
                // A list city matches when the current name contains its name, for example
                // "Shanghai City" contains "Shanghai". Both fields are reassigned inside the loop,
                // so later entries are tested against the newly chosen name.
                for (TaxiCityModel city : activity.cityList) {
                    if (activity.fromCity.name.contains(city.name)) {
                        activity.fromCity = city;
                    }
                    if (activity.toCity != null && (activity.toCity.name.contains(city.name))) {
                        activity.toCity = city;
                    }
                }
            }
            // The location extra is read only when a start POI was passed.
            if (activity.getIntent().getParcelableExtra("fromPoiItem") != null) {
                activity.startPoi = activity.getIntent().getParcelableExtra("fromPoiItem");
                activity.locationPoi = activity.getIntent().getParcelableExtra("location");
            }
            if (activity.userInfo != null) {
                activity.pickUpPassenger.userName = activity.userInfo.userName;
                activity.pickUpPassenger.mobile = activity.userInfo.mobile;
                activity.seeOffPassenger.userName = activity.userInfo.userName;
                activity.seeOffPassenger.mobile = activity.userInfo.mobile;
            }

            // The city list views are looked up here by id, and the list gets a vertical linear
            // layout with smooth scrollbar sizing.
            activity.cityListLayout = (RelativeLayout) activity.findViewById(R.id.city_list_layout);
            activity.cityRecyclerView = (RecyclerView) activity.findViewById(R.id.city_recycle);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity.getApplicationContext());
            layoutManager2.setSmoothScrollbarEnabled(true);
            activity.cityRecyclerView.setLayoutManager(layoutManager2);
            activity.cityIndexView = (ListIndexView) activity.findViewById(R.id.city_index);
            // Location is requested only on devices that CorpUtils does not classify as handheld.
            if (!CorpUtils.isHandheldDevice(activity.getApplicationContext())) {
                activity.requestLocation();
            }
            // The chained assignment gives both tabs' time and time-text fields the same localized
            // "now" string.
            activity.seeOffTime = activity.pickUpTime = activity.pickUpTimeText = activity.seeOffTimeText = activity.getString(R.string.now);
            // Taxi types are requested last, once both product lists and passengers exist.
            activity.requestTaxiTypes();
        }
    }

}
