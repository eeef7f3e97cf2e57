package com.privalio.android.taxi.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.taxi.AirportListModel;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.GetTaxiTypeResponse;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.LocationHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.taxi.adapter.AirportAdapter;
import com.privalio.android.taxi.adapter.CityAdapter;
import com.privalio.android.taxi.adapter.CityListAdapter;
import com.privalio.android.taxi.adapter.PoiSearchDialog;
import com.privalio.android.taxi.fragment.AirportFormFragment;
import com.privalio.android.taxi.fragment.DatePickerFragment;
import com.privalio.android.taxi.fragment.TaxiCityFragment;
import com.privalio.android.taxi.fragment.TaxiPicUpkAirportFragment;
import com.privalio.android.taxi.fragment.TaxiProductDetailFragment;
import com.privalio.android.taxi.fragment.TaxiProductListFragment;
import com.privalio.android.taxi.fragment.TaxiSeeOffAirportFragment;
import com.privalio.android.taxi.presenter.TaxiMainRepository;
import com.privalio.android.taxi.presenter.TaxiPricePresenter;
import com.privalio.android.taxi.widget.LockableViewPager;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.ListIndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import butterknife.Bind;
import butterknife.ButterKnife;
import rx.Observable;
import rx.functions.Action1;

/**
 * 接送机: two tabs, pick-up (from the airport, where a flight lands, to a destination) and see-off
 * (from a start to the airport). Each tab has its airport (from the server's list for a city), its
 * other end, time, passenger, cost centre, remarks and the estimate of the airport cars; the order
 * is confirmed, signed and placed (PlaceOrderTask). The tab state (pickUp / seeOff) is turned into
 * the order's (airport mode = see-off, city = pick-up) when the order is checked (validateInput).
 */
public class TaxiPickAirportActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    static final int REQUEST_PASSENGER = 100;
    static final int REQUEST_FLIGHT = 522;

    @Bind(R.id.sliding_tabs) TabLayout tabLayout;
    @Bind(R.id.view_pager) LockableViewPager mViewPager;
    @Bind(R.id.search_result_view) View mLayoutSearchList;
    @Bind(R.id.taxi_city_view) TextView mTvCityView;
    @Bind(R.id.taxi_search_marker) ImageView mIvSearchMarker;
    @Bind(R.id.search_text) EditText mEditSearchView;
    @Bind(R.id.search_recyclerView) RecyclerView searchRecyclerView;
    @Bind(R.id.taxi_airport_panel) View mLayoutAirportList;
    @Bind(R.id.taxi_airport_city) TextView mTvAirportCity;
    @Bind(R.id.taxi_airport_marker) ImageView mIvAirportSearchMarker;
    @Bind(R.id.taxi_airport_search) TextView mTvAirportSearch;
    @Bind(R.id.taxi_list) RecyclerView mRecViewAirportList;
    @Bind(R.id.city_list_layout) RelativeLayout cityListLayout;
    @Bind(R.id.city_recycle) RecyclerView cityRecyclerView;
    @Bind(R.id.city_index) ListIndexView cityIndexView;

    TaxiMainRepository taxiRepository;
    TaxiMainRepository orderService;
    TaxiPricePresenter pricePresenter;
    UserInfoResponse userInfo;
    String[] airportNotes;
    AirportPagerAdapter pagerAdapter;
    AirportAdapter airportAdapter;
    PoiSearchDialog poiSearchAdapter;
    CityAdapter cityAdapter;
    ArrayList<TaxiCityModel> cityList = new ArrayList<>();
    /** The airport cities' rows: each initial's title, then its cities. */
    final ArrayList<TaxiCityModel> cityRows = new ArrayList<>();
    ArrayList<Integer> cityIndexPositions = new ArrayList<>();
    ArrayList<AirportListModel> airportList = new ArrayList<>();
    ArrayList<CostCenterSelectItem> costCenterItems;
    MaterialDialog popupDialog;
    TaxiCityFragment cityFragment;
    TaxiProductListFragment productListFragment;
    TaxiProductDetailFragment productDetailFragment;
    DatePickerFragment datePickerFragment;
    LocationHelper locationHelper;
    boolean isAirportListShown;
    boolean isCityListShown;
    boolean isSearchListShown;
    /** 1 paid from the company account, 2 by the passenger. */
    int payType = 2;

    // the tabs
    boolean isSeeOff;
    TaxiCityModel fromCity;
    TaxiCityModel toCity;
    PoiItem startPoi;
    PoiItem endPoi;
    PoiItem locationPoi;
    String pickUpTime;
    String seeOffTime;
    String pickUpTimeText;
    String seeOffTimeText;
    String pickUpAirportName;
    double pickUpAirportLat;
    double pickUpAirportLng;
    String seeOffAirportName;
    double seeOffAirportLat;
    double seeOffAirportLng;
    PersonModel pickUpPassenger;
    PersonModel seeOffPassenger;
    CostCenterSelectItem pickUpCostItem;
    CostCenterSelectItem seeOffCostItem;
    ArrayList<TaxiProductModel> pickUpProducts;
    ArrayList<TaxiProductModel> seeOffProducts;
    GetTaxiTypeResponse pickUpTaxiTypes;
    GetTaxiTypeResponse seeOffTaxiTypes;
    /** 2 once the order of the tab is confirmed; reset when its time changes. */
    int pickUpConfirmState;
    int seeOffConfirmState;
    String estimateText;
    String carDetail;

    // the order, as PlaceOrderTask reads it
    boolean isAirportMode;
    TaxiCityModel airportCity;
    TaxiCityModel selectedCity;
    String airportTime;
    String cityTime;
    PersonModel airportUser;
    PersonModel cityUser;
    UserInfoResponse customer;
    boolean useAirportCostCenter;
    boolean useCityCostCenter;
    CostCenterSelectItem airportCostCenter;
    CostCenterSelectItem cityCostCenter;
    int airportPayType;
    int cityPayType;
    ArrayList<TaxiProductModel> airportProducts;
    ArrayList<TaxiProductModel> products;
    String destAddr;
    double destLat;
    double destLng;
    String startAddr;
    double startLat;
    double startLng;
    PoiItem destPoi;
    String flightCode;
    String departCode;
    String arriveCode;
    int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_pick_airport_layout);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.taxi_order_type2));
        userInfo = ResponseCache.getInstance().getUserInfo(getApplicationContext());
        customer = userInfo;
        if (userInfo != null && userInfo.zcUseCorpPay > 0) {
            payType = 1;
        }
        pricePresenter = new TaxiPricePresenter(this);
        taxiRepository = new TaxiMainRepository(this);
        orderService = taxiRepository;
        if (userInfo != null) {
            GetCorpCostRequest request = new GetCorpCostRequest();
            request.corpId = userInfo.corpID;
            UserApi.getCorpCost(request).subscribe(new CorpCostLoadCallback(this), new RequestErrorCallback(this));
        }
        taxiRepository.loadCorpNote(new PickAirportInitCallback(this, UiHelper.showLoadingFragment(this, getString(R.string.taxi_loading))));
    }

    /** The two tab forms, made at once so they can be filled before they are shown. */
    class AirportPagerAdapter extends FragmentPagerAdapter {
        final TaxiPicUpkAirportFragment pickUpFragment = new TaxiPicUpkAirportFragment();
        final TaxiSeeOffAirportFragment seeOffFragment = new TaxiSeeOffAirportFragment();

        AirportPagerAdapter(FragmentManager fm) {
            super(fm);
            pickUpFragment.setNotes(airportNotes);
            seeOffFragment.setNotes(airportNotes);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? pickUpFragment : seeOffFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.taxi_pick_up : R.string.taxi_see_off);
        }

        TaxiPicUpkAirportFragment getPickUpFragment() {
            return pickUpFragment;
        }

        TaxiSeeOffAirportFragment getSeeOffFragment() {
            return seeOffFragment;
        }

        AirportFormFragment current() {
            return isSeeOff ? seeOffFragment : pickUpFragment;
        }
    }

    /** The order's product lists are the tabs' lists; the POI list is the search panel's. */
    void initSearchViews() {
        airportProducts = seeOffProducts;
        products = pickUpProducts;
        mViewPager.addOnPageChangeListener(this);
        isSeeOff = mViewPager.getCurrentItem() == 1;
        isAirportMode = isSeeOff;
        productListFragment = new TaxiProductListFragment();
        productListFragment.setProductSelectListener(new ProductListCallback(this));
        productListFragment.setProductPickedListener(new ProductSelectCallback(this));
        getFragmentManager().beginTransaction().replace(R.id.taxi_produce, productListFragment).commitAllowingStateLoss();
    }

    /** The airport cities (cached, then the server's) with their index bar. */
    void initCityList() {
        cityAdapter = new CityAdapter(this, cityRows);
        cityAdapter.setListener(new CityPickedListener(this));
        cityRecyclerView.setAdapter(cityAdapter);
        cityIndexView.setOnTouchIndexListener(new CityIndexSelectListener(this));
        showCities(pricePresenter.getCities());
        pricePresenter.getCityCars(new GetCityCarRequest()).subscribe(new CitiesHandler(), new RequestErrorCallback(this));
    }

    class CitiesHandler implements Action1<ArrayList<TaxiCityModel>> {
        @Override
        public void call(ArrayList<TaxiCityModel> cities) {
            pricePresenter.saveCities(cities);
            showCities(cities);
        }
    }

    void showCities(ArrayList<TaxiCityModel> cities) {
        cityList = cities;
        cityRows.clear();
        cityRows.addAll(CityListAdapter.withTitles(cities));
        ArrayList<String> letters = new ArrayList<>();
        cityIndexPositions = new ArrayList<>();
        for (int i = 0; i < cityRows.size(); i++) {
            if (cityRows.get(i).isTitle) {
                letters.add(cityRows.get(i).title);
                cityIndexPositions.add(i);
            }
        }
        cityIndexView.setIndexLetters(letters);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        isSeeOff = position == 1;
        isAirportMode = isSeeOff;
        hideProductList();
        refreshOrderForm();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** The rows of the tab forms. */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taxi_airport:
                showAirportPanel();
                break;
            case R.id.taxi_address:
                showSearchPanel();
                break;
            case R.id.taxi_time:
                showDatePicker();
                break;
            case R.id.taxi_passenger:
                startActivityForResult(new Intent(this, SelectContactActivity.class), REQUEST_PASSENGER);
                break;
            case R.id.taxi_cost_center:
                pickCostCenter();
                break;
            case R.id.taxi_flight:
                startActivityForResult(new Intent(this, TaxiFlightInformationActivity.class), REQUEST_FLIGHT);
                break;
            case R.id.taxi_estimate_text:
                showProductList();
                break;
            case R.id.submit_btn:
                placeOrder();
                break;
        }
    }

    /** The city of the tab: see-off airportCity, pick-up selectedCity, else the one handed in. */
    TaxiCityModel tabCity() {
        TaxiCityModel city = isSeeOff ? airportCity : selectedCity;
        return city != null ? city : isSeeOff ? fromCity : toCity;
    }

    /** The airports of the tab's city, or the cities when none is chosen yet. */
    void showAirportPanel() {
        mLayoutAirportList.setVisibility(View.VISIBLE);
        TaxiCityModel city = tabCity();
        if (city == null) {
            airportCityView();
        } else {
            mTvAirportCity.setText(city.name);
            cityListLayout.setVisibility(View.GONE);
            isCityListShown = false;
            getSupportActionBar().setTitle(getString(R.string.taxi_select_airport));
            requestAirportList(city);
        }
    }

    /** The cities, to pick the airport's city. */
    void airportCityView() {
        mLayoutAirportList.setVisibility(View.VISIBLE);
        cityListLayout.setVisibility(View.VISIBLE);
        mRecViewAirportList.setVisibility(View.GONE);
        isCityListShown = true;
        isAirportListShown = false;
        getSupportActionBar().setTitle(getString(R.string.taxi_select_city));
    }

    void setCurrentCity(TaxiCityModel city) {
        if (isSeeOff) {
            airportCity = city;
        }
        mTvCityView.setText(city.name);
    }

    void requestAirportList(TaxiCityModel city) {
        ProgressDialogFragment fragment = UiHelper.showLoadingFragment(this, getString(R.string.taxi_loading));
        loadAirports(city).subscribe(new AirportListLoadCallback(this, fragment), new AirportListErrorCallback(this, fragment));
    }

    Observable<ArrayList<AirportListModel>> loadAirports(TaxiCityModel city) {
        Map<String, String> filter = new HashMap<>();
        filter.put("cityId", String.valueOf(city.cityId));
        filter.put("cityName", city.name);
        return taxiRepository.getAirportList(filter);
    }

    /** The tab's other end (or where the user is), to sort the airports by distance from it. */
    PoiItem referencePoi() {
        PoiItem poi = isSeeOff ? startPoi : endPoi;
        return poi != null ? poi : locationPoi;
    }

    /** Nearest first when a place to measure from is known. */
    void sortAirportList() {
        final PoiItem from = referencePoi();
        if (from == null) {
            return;
        }
        Collections.sort(airportList, new Comparator<AirportListModel>() {
            @Override
            public int compare(AirportListModel a, AirportListModel b) {
                return Double.compare(distance(from, a), distance(from, b));
            }
        });
    }

    static double distance(PoiItem poi, AirportListModel airport) {
        float[] result = new float[1];
        android.location.Location.distanceBetween(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude(),
                airport.lat, airport.lng, result);
        return result[0];
    }

    /** Under the list: how far the nearest airport is from the tab's place. */
    void appendLocation() {
        PoiItem from = referencePoi();
        if (from == null || airportList.isEmpty()) {
            mTvAirportSearch.setText("");
            return;
        }
        mTvAirportSearch.setText(getString(R.string.taxi_airport_distance, from.toString(), airportList.get(0).name,
                distance(from, airportList.get(0)) / 1000));
    }

    void showAirportList() {
        airportAdapter.clear();
        airportAdapter.addItems(airportList);
        airportAdapter.notifyDataSetChanged();
        cityListLayout.setVisibility(View.GONE);
        mRecViewAirportList.setVisibility(View.VISIBLE);
        isAirportListShown = true;
    }

    /** The address search of the tab: see-off start, pick-up destination. */
    void showSearchPanel() {
        TaxiCityModel city = tabCity();
        mTvCityView.setText(city == null ? getString(R.string.taxi_select_city) : city.name);
        mLayoutSearchList.setVisibility(View.VISIBLE);
        isSearchListShown = true;
        getSupportActionBar().setTitle(getString(isSeeOff ? R.string.taxi_start_hint : R.string.taxi_destination_hint));
        poiSearchAdapter.clear();
        poiSearchAdapter.notifyDataSetChanged();
        showInput(mEditSearchView);
    }

    void searchPoi(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        pricePresenter.searchPoi(keyword, tabCity(), this);
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        if (code != PoiSearch.SUCCESS || !isSearchListShown) {
            return;
        }
        poiSearchAdapter.setItems(result.getPois());
    }

    /** The city of the address search. */
    void cityView() {
        cityFragment = new TaxiCityFragment();
        cityFragment.setCities(cityList);
        cityFragment.setCitySelectListener(new CitySelectCallback(this));
        TaxiFillOrderActivity.showPanel(this, R.id.fragment_layout, cityFragment);
    }

    /** After the search city changed: the list closes and the text is searched there. */
    void updateCityDisplay() {
        TaxiFillOrderActivity.hidePanel(this, R.id.fragment_layout, cityFragment);
        cityFragment = null;
        searchPoi(mEditSearchView.getText().toString());
    }

    void showInput(View view) {
        TaxiFillOrderActivity.showInput(view);
    }

    void hideInput(View view) {
        UiHelper.hideKeyboard(view);
    }

    void showDatePicker() {
        datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDateSelectListener(new AirportSelectionListener(this, !isSeeOff));
        datePickerFragment.setDismissListener(new PickAirportRetryCallback(this));
        TaxiFillOrderActivity.showPanel(this, R.id.date_picker_layout, datePickerFragment);
    }

    /** A new time asks for a new confirmation. */
    void onTimeChanged() {
        if (isSeeOff) {
            seeOffConfirmState = 0;
            seeOffTimeText = seeOffTime;
        } else {
            pickUpConfirmState = 0;
            pickUpTimeText = pickUpTime;
        }
    }

    /** The time picker closed: it goes away and the estimate is asked again. */
    void retryPickAirport() {
        TaxiFillOrderActivity.hidePanel(this, R.id.date_picker_layout, datePickerFragment);
        datePickerFragment = null;
        refreshPrice(true);
    }

    void pickCostCenter() {
        if (costCenterItems == null || costCenterItems.isEmpty()) {
            return;
        }
        String[] names = new String[costCenterItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = costCenterItems.get(i).itemText;
        }
        UiHelper.showListDialog(this, R.string.taxi_cost_center, names, new OptionPickCallback(this)).show();
    }

    /** Both tabs start with the user's own cost centre (else the first). */
    void onCostCentersLoaded() {
        CostCenterSelectItem chosen = costCenterItems.isEmpty() ? null : costCenterItems.get(0);
        for (CostCenterSelectItem item : costCenterItems) {
            if (userInfo != null && item.id == userInfo.defaultCostCenter) {
                chosen = item;
            }
        }
        pickUpCostItem = chosen;
        seeOffCostItem = chosen;
        if (pagerAdapter != null) {
            refreshOrderForm();
        }
    }

    void requestLocation() {
        locationHelper = new LocationHelper();
        locationHelper.setCallback(new PickAirportLocationCallback(this));
        locationHelper.start(getApplicationContext());
    }

    void onLocationPoint(LatLonPoint point) {
        locationHelper.stop();
        GeocodeSearch search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(this);
        search.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        if (code != GeocodeSearch.SUCCESS) {
            return;
        }
        String address = result.getRegeocodeAddress().getFormatAddress();
        locationPoi = new PoiItem("", result.getRegeocodeQuery().getPoint(), address, address);
        locationPoi.setCityName(result.getRegeocodeAddress().getCity());
        if (startPoi == null) {
            startPoi = locationPoi;
            refreshOrderForm();
        }
    }

    /** The airport cars without a trip, for the product list. */
    void requestTaxiTypes() {
        // the forms show the starting state meanwhile
        refreshOrderForm();
        Map<String, String> filter = new HashMap<>();
        TaxiCityModel city = tabCity();
        filter.put("cityId", city == null ? "" : String.valueOf(city.cityId));
        ProgressDialogFragment fragment = UiHelper.showLoadingFragment(this, getString(R.string.taxi_loading));
        taxiRepository.getTaxiType(filter).subscribe(new TaxiTypeLoadCallback(this, fragment, false), new AirportErrorHandler(this, fragment));
    }

    /** The estimate of the tab's trip, once the airport and the other end are known. */
    void refreshPrice(boolean isEstimate) {
        String airport = isSeeOff ? seeOffAirportName : pickUpAirportName;
        PoiItem other = isSeeOff ? startPoi : endPoi;
        if (airport == null || other == null) {
            return;
        }
        double airportLat = isSeeOff ? seeOffAirportLat : pickUpAirportLat;
        double airportLng = isSeeOff ? seeOffAirportLng : pickUpAirportLng;
        TaxiCityModel city = tabCity();
        Map<String, String> filter = new HashMap<>();
        filter.put("cityId", city == null ? "" : String.valueOf(city.cityId));
        filter.put("startLat", String.valueOf(isSeeOff ? other.getLatLonPoint().getLatitude() : airportLat));
        filter.put("startLng", String.valueOf(isSeeOff ? other.getLatLonPoint().getLongitude() : airportLng));
        filter.put("endLat", String.valueOf(isSeeOff ? airportLat : other.getLatLonPoint().getLatitude()));
        filter.put("endLng", String.valueOf(isSeeOff ? airportLng : other.getLatLonPoint().getLongitude()));
        ProgressDialogFragment fragment = UiHelper.showLoadingFragment(this, getString(R.string.taxi_estimating));
        taxiRepository.getTaxiType(filter)
                .subscribe(new TaxiTypeLoadCallback(this, fragment, isEstimate), new AirportErrorHandler(this, fragment));
    }

    /** "￥" and the amount after it stand out. */
    CharSequence formatEstimate(String text) {
        SpannableString styled = new SpannableString(text);
        int begin = text.indexOf("\uffe5");
        if (begin >= 0) {
            styled.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), begin, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /** Keeps the loaded cars for the list the estimate opens. */
    void showTaxiTypes(ArrayList<TaxiProductModel> list) {
        productListFragment.setProducts(list, null);
    }

    void onTaxiTypesLoaded() {
        refreshPlaceOrderButton();
    }

    /** The cars of the tab with their estimates, to pick one. */
    void showProductList() {
        GetTaxiTypeResponse types = isSeeOff ? seeOffTaxiTypes : pickUpTaxiTypes;
        if (types == null || types.data == null) {
            return;
        }
        ArrayList<TaxiProductModel> chosen = isSeeOff ? seeOffProducts : pickUpProducts;
        productListFragment.setProducts(types.data.products, chosen.isEmpty() ? null : chosen.get(0));
        findViewById(R.id.taxi_produce).setVisibility(View.VISIBLE);
    }

    void hideProductList() {
        findViewById(R.id.taxi_produce).setVisibility(View.GONE);
    }

    /** A product was picked: the list closes. */
    void updateFareDisplay() {
        hideProductList();
    }

    void setProductList(ArrayList<TaxiProductModel> list) {
        productDetailFragment = new TaxiProductDetailFragment();
        productDetailFragment.setProducts(list);
        productDetailFragment.setOnOutsideTouchListener(new FragmentRefreshCallback(this));
        TaxiFillOrderActivity.showPanel(this, R.id.taxi_product_detail, productDetailFragment);
    }

    void hideProductDetail() {
        TaxiFillOrderActivity.hidePanel(this, R.id.taxi_product_detail, productDetailFragment);
        productDetailFragment = null;
    }

    /** Writes the tabs' state into their forms. */
    void refreshOrderForm() {
        TaxiPicUpkAirportFragment pickUp = pagerAdapter.getPickUpFragment();
        pickUp.setAirport(pickUpAirportName);
        pickUp.setDestination(endPoi == null ? null : endPoi.toString());
        pickUp.setTime(pickUpTimeText);
        pickUp.setPassenger(personText(pickUpPassenger));
        pickUp.setCostCenter(pickUpCostItem == null ? null : pickUpCostItem.itemText);
        pickUp.setFlight(flightCode);
        TaxiSeeOffAirportFragment seeOff = pagerAdapter.getSeeOffFragment();
        seeOff.setAirport(seeOffAirportName);
        seeOff.setStart(startPoi == null ? null : startPoi.toString());
        seeOff.setTime(seeOffTimeText);
        seeOff.setPassenger(personText(seeOffPassenger));
        seeOff.setCostCenter(seeOffCostItem == null ? null : seeOffCostItem.itemText);
        refreshPlaceOrderButton();
    }

    static String personText(PersonModel person) {
        return person == null || person.userName == null ? null : person.userName + "  " + StringUtils.nullToEmpty(person.mobile);
    }

    /** The order button of the tab is dimmed until the order is complete. */
    void refreshPlaceOrderButton() {
        View form = pagerAdapter == null ? null : pagerAdapter.current().getView();
        if (form != null) {
            form.findViewById(R.id.submit_btn).setAlpha(missingField() == 0 ? 1f : 0.5f);
        }
    }

    /** The text of the first missing part of the tab's order, or 0. */
    int missingField() {
        if (isSeeOff ? seeOffAirportName == null : pickUpAirportName == null) {
            return R.string.taxi_airport_error;
        }
        if (isSeeOff ? startPoi == null : endPoi == null) {
            return isSeeOff ? R.string.taxi_start_error1 : R.string.taxi_destination_error;
        }
        if (tabCity() == null) {
            return R.string.taxi_city_error5;
        }
        if ((isSeeOff ? seeOffProducts : pickUpProducts).isEmpty()) {
            return R.string.taxi_estimate_error;
        }
        PersonModel passenger = isSeeOff ? seeOffPassenger : pickUpPassenger;
        if (passenger == null || StringUtils.isEmpty(passenger.mobile)) {
            return R.string.taxi_passenger_error;
        }
        return 0;
    }

    /** The order button: the order is confirmed once, then placed. */
    void placeOrder() {
        int missing = missingField();
        if (missing != 0) {
            UiHelper.showSnackbar(mViewPager, getString(missing));
            return;
        }
        if ((isSeeOff ? seeOffConfirmState : pickUpConfirmState) == 2) {
            continueAfterConfirm();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.taxi_price_detail_dialog, null, false);
        ArrayList<TaxiProductModel> chosen = isSeeOff ? seeOffProducts : pickUpProducts;
        ((TextView) view.findViewById(R.id.detail_info)).setText(getString(R.string.taxi_order_summary,
                isSeeOff ? startPoi.toString() : pickUpAirportName,
                isSeeOff ? seeOffAirportName : endPoi.toString(),
                isSeeOff ? seeOffTimeText : pickUpTimeText,
                chosen.get(0).name, formatEstimate("\uffe5" + chosen.get(0).price)));
        view.findViewById(R.id.close_btn).setOnClickListener(new DismissDialogClickListener(this));
        popupDialog = UiHelper.showCustomDialog(this, R.string.taxi_order_confirm, view, new PickAirportDialogCallback(this));
        popupDialog.show();
    }

    void continueAfterConfirm() {
        ProgressDialogFragment fragment = UiHelper.showLoadingFragment(this, getString(R.string.taxi_submitting));
        mViewPager.postDelayed(new PlaceOrderTask(this, fragment), 300);
    }

    /**
     * Turns the tab's state into the order PlaceOrderTask builds; false (with the reason shown)
     * when a part is missing.
     */
    boolean validateInput() {
        int missing = missingField();
        if (missing != 0) {
            UiHelper.showSnackbar(mViewPager, getString(missing));
            return false;
        }
        isAirportMode = isSeeOff;
        customer = userInfo;
        if (isSeeOff) {
            airportCity = tabCity();
            airportTime = seeOffTime;
            airportUser = seeOffPassenger;
            airportCostCenter = seeOffCostItem;
            useAirportCostCenter = seeOffCostItem != null;
            airportPayType = payType;
            destAddr = seeOffAirportName;
            destLat = seeOffAirportLat;
            destLng = seeOffAirportLng;
        } else {
            selectedCity = tabCity();
            cityTime = pickUpTime;
            cityUser = pickUpPassenger;
            cityCostCenter = pickUpCostItem;
            useCityCostCenter = pickUpCostItem != null;
            cityPayType = payType;
            startAddr = pickUpAirportName;
            startLat = pickUpAirportLat;
            startLng = pickUpAirportLng;
            destPoi = endPoi;
        }
        if (carDetail == null) {
            carDetail = estimateText;
        }
        return true;
    }

    /** The company account can't pay (code 10010): offers to pay privately and place it again. */
    void handleSessionExpired() {
        UiHelper.showConfirmDialog(this, getString(R.string.taxi_account_confirm), new PrivatePayCallback()).show();
    }

    class PrivatePayCallback implements UiHelper.ConfirmCallback {
        @Override
        public void onConfirm(MaterialDialog dialog) {
            dialog.dismiss();
            payType = 2;
            continueAfterConfirm();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PASSENGER && resultCode == 100 && data != null) {
            ContactModel contact = (ContactModel) data.getSerializableExtra("data");
            PersonModel passenger = new PersonModel();
            passenger.userName = contact.userName;
            passenger.mobile = contact.mobilephone;
            if (isSeeOff) {
                seeOffPassenger = passenger;
            } else {
                pickUpPassenger = passenger;
            }
            refreshOrderForm();
        } else if (requestCode == REQUEST_FLIGHT && resultCode == 522 && data != null) {
            applyFlight((FlightDynamicModel) data.getSerializableExtra("flightDynamic"));
        }
    }

    /**
     * The flight's landing fills the pick-up, whose city becomes the one it lands in; that city's
     * airports are loaded first when they are not in yet.
     */
    void applyFlight(FlightDynamicModel flight) {
        TaxiCityModel city = TaxiFlightInformationActivity.arrivalCity(cityList, flight);
        if (city == null) {
            fillFlight(flight);
            return;
        }
        selectedCity = city;
        for (AirportListModel airport : airportList) {
            if (flight.flightArrAirport.contains(airport.name)) {
                fillFlight(flight);
                return;
            }
        }
        ProgressDialogFragment fragment = UiHelper.showLoadingFragment(this, getString(R.string.taxi_loading));
        loadAirports(city).subscribe(new FlightAirportsHandler(flight, fragment), new AirportListErrorCallback(this, fragment));
    }

    class FlightAirportsHandler implements Action1<ArrayList<AirportListModel>> {
        final FlightDynamicModel flight;
        final ProgressDialogFragment fragment;

        FlightAirportsHandler(FlightDynamicModel flight, ProgressDialogFragment fragment) {
            this.flight = flight;
            this.fragment = fragment;
        }

        @Override
        public void call(ArrayList<AirportListModel> airports) {
            fragment.dismissAllowingStateLoss();
            airportList = airports;
            fillFlight(flight);
        }
    }

    /** Airport (when listed), time and flight. */
    void fillFlight(FlightDynamicModel flight) {
        flightCode = flight.flightNo;
        departCode = flight.flightDepcode;
        arriveCode = flight.flightArrcode;
        pickUpAirportName = flight.flightArrAirport;
        for (AirportListModel airport : airportList) {
            if (flight.flightArrAirport != null && flight.flightArrAirport.contains(airport.name)) {
                pickUpAirportName = airport.name;
                pickUpAirportLat = airport.lat;
                pickUpAirportLng = airport.lng;
            }
        }
        if (!StringUtils.isEmpty(flight.flightArrtimePlanDate)) {
            pickUpTime = pickUpTimeText = flight.flightArrtimePlanDate;
            pickUpConfirmState = 0;
        }
        refreshOrderForm();
        refreshPrice(true);
    }

    @Override
    public void onBackPressed() {
        if (isSearchListShown) {
            isSearchListShown = false;
            mLayoutSearchList.setVisibility(View.GONE);
            hideInput(mEditSearchView);
        } else if (isAirportListShown || isCityListShown) {
            isAirportListShown = false;
            isCityListShown = false;
            mLayoutAirportList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            return;
        }
        getSupportActionBar().setTitle(getString(R.string.taxi_order_type2));
    }

    @Override
    protected void onDestroy() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }
}
