/*
 * Collects a hotel search condition and opens the hotel list with it. One HotelConditionModel,
 * searchCondition, is shared by every step. It takes its city from the most recent hotel city or
 * the city picker, its dates from the date picker, and star and price from the star panel by
 * reference. Its coordinates come from a reverse geocode of the located position. The date picker
 * and the star panel are fragments added by tag, and onBackPressed and the hide methods use those
 * tags to remove them. The search button needs a city and a passing service access check before it
 * starts HotelListActivity.
 */
package com.privalio.android.hotel.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.privalio.android.BaseActivity;
import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.helper.LocationHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.api2.HotelConditionHelper;
import com.privalio.android.hotel.api2.HotelService;
import com.privalio.android.hotel.fragment.HotelStarFragment;
import com.privalio.android.hotel.model.HotelCityModel;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.util.DateUtils;

import java.util.ArrayList;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Hotel search: city, stay dates, star and price, the current position; the search opens
 * HotelListActivity with the condition.
 */
public class HotelSearchActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request code for the city picker, checked again in onActivityResult.
     */
    static final int REQUEST_CITY = 11;

    @Bind(R.id.user_city) TextView cityText;
    @Bind(R.id.in_date) TextView checkInText;
    @Bind(R.id.out_date) TextView checkOutText;
    @Bind(R.id.nights) TextView nightsText;
    @Bind(R.id.star_view) TextView starBtn;
    @Bind(R.id.hotel_address) TextView locationAddress;

    /**
     * The single condition object that every picker writes into and that is passed on when the
     * search is started.
     */
    HotelConditionModel searchCondition;
    HotelConditionHelper filterHelper;
    HotelService service;
    GeocodeSearch geocodeSearch;
    LocationHelper locationHelper;
    /**
     * City of the last successful reverse geocode. It is set to null when location starts again.
     */
    String locatedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_search_layout);
        ButterKnife.bind(this);
        initToolbar();
        filterHelper = new HotelConditionHelper(this);
        service = new HotelService(this);
        searchCondition = new HotelConditionModel();
        // Pre-selects the first entry of the recent list. An empty list leaves the city null, and
        // the search button then shows an error.
        ArrayList<HotelCityModel> recent = new CityHistoryStore(this).getRecentHotelCities();
        if (!recent.isEmpty()) {
            searchCondition.city = recent.get(0);
            cityText.setText(searchCondition.city.name);
        }
        // Relies on the new condition already having both check-in and check-out dates, since
        // updateDateViews reads them straight away.
        updateDateViews();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        locationHelper = new LocationHelper();
        locationHelper.setCallback(new SearchLocationCallback(this));
        // The application context is passed, so location does not hold this activity. It is
        // stopped in onDestroy and restarted in submit4.
        locationHelper.start(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        locationHelper.stop();
        super.onDestroy();
    }

    /**
     * The first fix's address: its city and position are kept, so the list can show distances.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        if (code == GeocodeSearch.SUCCESS && result.getRegeocodeAddress() != null) {
            locatedCity = result.getRegeocodeAddress().getCity();
            locationAddress.setText(result.getRegeocodeAddress().getFormatAddress());
            // The coordinates are read from locationHelper when the result arrives, not from the
            // geocode result. On failure, earlier coordinates are kept.
            searchCondition.latitude = locationHelper.getLatLng().latitude;
            searchCondition.longitude = locationHelper.getLatLng().longitude;
        } else {
            locationAddress.setText(R.string.hotel_location_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only with this request code, result code 11 and a non-null intent.
        // Cancelling the picker leaves the city unchanged.
        if (requestCode == REQUEST_CITY && resultCode == 11 && data != null) {
            searchCondition.city = data.getParcelableExtra("hotel");
            cityText.setText(searchCondition.city.name);
        }
    }

    @Override
    public void onBackPressed() {
        // The date picker is checked first, so if both panels are open, one back press closes only
        // the date picker.
        if (getFragmentManager().findFragmentByTag(DatePickerFragment.TAG) != null) {
            hideCalendarFragment();
        } else if (getFragmentManager().findFragmentByTag(HotelStarFragment.TAG) != null) {
            hideStarFragment();
        } else {
            super.onBackPressed();
        }
    }

    final void updateDateViews() {
        // stayDays is stored back into the condition here, so every date change must go through
        // this method to keep the night count in step.
        searchCondition.stayDays = searchCondition.checkInDate.numDaysFrom(searchCondition.checkOutDate);
        checkInText.setText(DateUtils.formatDate(searchCondition.checkInDate, this) + " "
                + DateUtils.getWeekday(searchCondition.checkInDate, this));
        checkOutText.setText(DateUtils.formatDate(searchCondition.checkOutDate, this) + " "
                + DateUtils.getWeekday(searchCondition.checkOutDate, this));
        // The number is joined to the night string with no space in between.
        nightsText.setText(searchCondition.stayDays + getString(R.string.night));
    }

    final void hideCalendarFragment() {
        removeFragment(DatePickerFragment.TAG);
    }

    final void hideStarFragment() {
        removeFragment(HotelStarFragment.TAG);
    }

    private void removeFragment(String tag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // Allowing state loss keeps removal from failing once the activity state has been
            // saved. An absent tag does nothing.
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.type_layout_city)
    public void submit1() {
        Intent intent = new Intent(this, CityListActivity.class);
        // Business type 1 is passed as given. The chosen city comes back through onActivityResult
        // under REQUEST_CITY.
        intent.putExtra(CityListActivity.BUSINESS_TYPE_EXTRA, 1);
        startActivityForResult(intent, REQUEST_CITY);
    }

    @OnClick(R.id.search_date_layout)
    public void submit2() {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setType(DatePickerFragment.TYPE_HOTEL);
        fragment.setSingleChoice(false);
        fragment.setMinDate(DateUtils.today());
        // Range mode, no earlier than today, with the current stay preselected. The listeners
        // receive this activity to apply or cancel the choice.
        fragment.setSelectedRange(searchCondition.checkInDate, searchCondition.checkOutDate);
        fragment.setRangeListener(new DateRangeSelectListener(this));
        fragment.setDismissListener(new CalendarCancelListener(this));
        // Replacing under the same tag means a second tap swaps the picker rather than stacking
        // it. It also lets onBackPressed find the picker.
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .replace(R.id.date_picker_layout, fragment, DatePickerFragment.TAG).commitAllowingStateLoss();
    }

    @OnClick(R.id.star_layout)
    public void submit3() {
        HotelStarFragment fragment = new HotelStarFragment();
        // The panel gets the condition object itself, not a copy.
        fragment.setConditionModel(searchCondition);
        fragment.setSearchListener(new PriceFilterListener(this));
        fragment.setTouchOutsideListener(new SearchRefreshListener(this));
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .replace(R.id.fragment_layout, fragment, HotelStarFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Locates again; the new first fix is looked up once more.
     */
    @OnClick(R.id.my_address_layout)
    public void submit4() {
        // Clearing locatedCity and the label first shows the address as pending until the new
        // lookup answers.
        locatedCity = null;
        locationAddress.setText(R.string.hotel_address);
        locationHelper.stop();
        locationHelper.start(getApplicationContext());
    }

    @OnClick(R.id.call_service)
    public void submit5() {
        UiHelper.showConfirmDialog(this, getString(R.string.customer_service), new SearchDialListener(this)).show();
    }

    @OnClick(R.id.search_btn)
    public void submit6() {
        // Without a city, an error dialog is shown and nothing starts.
        if (searchCondition.city == null) {
            ErrorDialogFragment dialog = new ErrorDialogFragment();
            dialog.setMessage(getString(R.string.hotel_city_title));
            dialog.show(getFragmentManager(), "");
        } else if (service.checkAccess()) {
            // The hint is shown before the list opens, and the whole condition goes along as the
            // "condition" extra.
            filterHelper.showHint(searchCondition);
            Intent intent = new Intent(this, HotelListActivity.class);
            intent.putExtra("condition", searchCondition);
            startActivity(intent);
        }
    }
}
