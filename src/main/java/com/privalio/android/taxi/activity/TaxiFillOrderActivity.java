/*
 * Collects a city ride order (start and destination places, ride time, car level with its price,
 * and company or private expense with a cost centre), then signs the order and sends it. The start
 * comes from the intent or, failing that, from the device location through reverse geocoding; the
 * destination comes from the intent or from the address search overlay, whose results arrive in
 * onPoiSearched. The taxi cities load asynchronously, and once both ends and the start's city are
 * known, loadEstimate asks for prices and applyEstimate fills carLevels and selectedCarLevel from
 * a response. needEstimate, the ends, the level and the cost centre together decide whether
 * refreshSubmitButton shows the button as ready and whether submit lets the order through.
 */
package com.privalio.android.taxi.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.privalio.android.alipay.Base64Encoder;
import com.privalio.android.alipay.RequestSigner;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.GetCostCenterListRequest;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.taxi.CityCarLevel;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.GetDiEstimatePriceRequest;
import com.privalio.android.business.taxi.GetDiEstimatePriceResponse;
import com.privalio.android.business.taxi.PlaceOrderMiutripRequest;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.android.helper.LocationHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.taxi.adapter.PoiSearchDialog;
import com.privalio.android.taxi.fragment.DatePickerFragment;
import com.privalio.android.taxi.fragment.TaxiCityFragment;
import com.privalio.android.taxi.fragment.TaxiProductDetailFragment;
import com.privalio.android.taxi.fragment.TaxiProductFragment;
import com.privalio.android.taxi.presenter.TaxiPricePresenter;
import com.privalio.android.util.CommonTimeHelper;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.MyLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import butterknife.Bind;
import butterknife.ButterKnife;
import rx.functions.Action0;

/**
 * 填写订单 of a city ride: start and destination (searched in their cities), time, the estimate of
 * each car level, company or private expense (with a cost centre), and the order itself.
 */
public class TaxiFillOrderActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener, CompoundButton.OnCheckedChangeListener, DatePickerFragment.DateSelectListener {

    @Bind(R.id.taxi_from_address) TextView mTvFromAddress;
    @Bind(R.id.taxi_to_address) TextView mTvToAddress;
    @Bind(R.id.order_time) TextView mTvOrderTime;
    @Bind(R.id.taxi_car_type) TextView mTvTaxiType;
    @Bind(R.id.taxi_price) TextView mTvTaxiDidiPrice;
    @Bind(R.id.pay_type_switch) SwitchCompat mCostSwitch;
    @Bind(R.id.cost_center_layout) View mCostCenterLayout;
    @Bind(R.id.cost_center_info) TextView mTvCostCenterInfo;
    @Bind(R.id.submit_btn) TextView mSubmitButton;
    @Bind(R.id.search_result_view) View mLayoutSearchList;
    @Bind(R.id.taxi_city_view) TextView mTvCityView;
    @Bind(R.id.search_text) EditText mEditSearchView;
    @Bind(R.id.search_recyclerView) RecyclerView searchRecyclerView;

    /**
     * Presenter for the city cache, nearby places, address search, estimates and order placement.
     */
    TaxiPricePresenter taxiApi;
    UserInfoResponse userInfo;
    /**
     * Null until set from the intent, from reverse geocoding (start only) or from a search pick;
     * loadEstimate reads both ends' coordinates, so its callers check both for null first.
     */
    PoiItem fromPoi;
    PoiItem toPoi;
    /**
     * Both cities may be null; loadEstimate and openSearch resolve them lazily, and placeOrder
     * falls back to departCity for the arrival.
     */
    TaxiCityModel departCity;
    TaxiCityModel arriveCity;
    ArrayList<TaxiCityModel> cityList = new ArrayList<>();
    /** True while the start is being searched, false for the destination. */
    boolean isDepartMode = true;
    /**
     * Set only while the search overlay is open; onPoiSearched drops results that arrive after it
     * closes, and onBackPressed uses it to close the overlay instead of leaving.
     */
    boolean inSearchMode;
    /** 1 company expense (with a cost centre), 2 private. */
    int expenseType = 2;
    /** 1 paid from the company account, 2 by the passenger. */
    int payType = 2;
    /** 1 now, 2 booked for bookingTime. */
    int orderType = 1;
    /**
     * Null for an immediate order; onDateSelected clears it when the rider picks now.
     */
    String bookingTime;
    /**
     * One cached estimate per expense type, so flipping the switch can reuse the prices for that
     * type instead of asking again.
     */
    GetDiEstimatePriceResponse companyEstimate;
    GetDiEstimatePriceResponse privateEstimate;
    /**
     * Set to true when loadEstimate sends a request; while it is true, submit and
     * refreshSubmitButton treat the price as pending.
     */
    boolean needEstimate;
    boolean typeLoaded;
    ArrayList<CityCarLevel> carLevels = new ArrayList<>();
    CityCarLevel selectedCarLevel;
    /**
     * Null until the cost centre request answers; costLayout does nothing while it is null or
     * empty.
     */
    List<GetCostCenterModel> costCenterList;
    GetCostCenterModel costCenter;
    ProgressDialogFragment submitDialog;
    MaterialDialog dialog;
    PoiSearchDialog poiAdapter;
    TaxiProductFragment productFragment;
    TaxiProductDetailFragment productDetailFragment;
    TaxiCityFragment cityFragment;
    DatePickerFragment datePickerFragment;
    LocationHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_fill_order_layout);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.fill_order));
        taxiApi = new TaxiPricePresenter(this);
        // May be null; then no cost centres are requested and submit refuses the order.
        userInfo = ResponseCache.getInstance().getUserInfo(getApplicationContext());

        poiAdapter = new PoiSearchDialog(this);
        poiAdapter.setListener(new PoiSearchResultListener(this));
        searchRecyclerView.setLayoutManager(new MyLayoutManager(this));
        searchRecyclerView.setAdapter(poiAdapter);
        mEditSearchView.addTextChangedListener(new SearchTextWatcher(this));
        mCostSwitch.setOnCheckedChangeListener(this);

        // Reuses a fragment that survived a recreation so the container doesn't receive a second
        // copy.
        productFragment = (TaxiProductFragment) getFragmentManager().findFragmentById(R.id.taxi_produce);
        if (productFragment == null) {
            productFragment = new TaxiProductFragment();
            getFragmentManager().beginTransaction().add(R.id.taxi_produce, productFragment).commitAllowingStateLoss();
        }
        productFragment.setProductSelectListener(new ProductListListener(this));

        fromPoi = getIntent().getParcelableExtra("fromPoiItem");
        toPoi = getIntent().getParcelableExtra("toPoiItem");
        departCity = (TaxiCityModel) getIntent().getSerializableExtra("fromTaxiCity");
        arriveCity = (TaxiCityModel) getIntent().getSerializableExtra("toTaxiCity");
        bookingTime = getIntent().getStringExtra("bookingTime");
        // A booking time from the caller turns the order into a booked one and shows that time.
        if (bookingTime != null) {
            orderType = 2;
            mTvOrderTime.setText(bookingTime);
        }
        if (fromPoi != null) {
            mTvFromAddress.setText(fromPoi.toString());
        } else {
            // No start was handed in, so the device location is tracked; reverseGeocode stops this
            // helper once a point is being looked up.
            locationHelper = new LocationHelper();
            locationHelper.setCallback(new CurrentLocationCallback(this));
            locationHelper.start(getApplicationContext());
        }
        if (toPoi != null) {
            mTvToAddress.setText(toPoi.toString());
        }

        // Takes whatever city list the presenter holds now; it may still be empty, which
        // loadEstimate tells apart from a place outside every taxi city.
        cityList = taxiApi.getCities();
        ProgressDialogFragment loading = UiHelper.showLoadingFragment(this, getString(R.string.taxi_loading));
        // doOnTerminate dismisses the loading fragment on success and on error alike, while
        // doOnCompleted runs CitiesLoadedAction only after a successful load.
        taxiApi.getCityCars(new GetCityCarRequest())
                .doOnTerminate(new DismissFragmentAction(this, loading))
                .doOnCompleted(new CitiesLoadedAction())
                .subscribe(new CityListCallback(this), new RequestErrorToastCallback(this));

        if (userInfo != null) {
            GetCostCenterListRequest request = new GetCostCenterListRequest();
            request.corpId = String.valueOf(userInfo.corpID);
            request.uids = new String[]{userInfo.uid};
            BusinessApi.getCostCenterList(request).subscribe(new CostCenterLoadCallback(this), new IgnoreErrorCallback(this));
            // The switch is turned on inside a post, so the change goes through onCheckedChanged
            // once the view is attached, setting the company expense and showing the cost centre
            // row.
            if (userInfo.zcUseCorpPay > 0) {
                mCostSwitch.post(new EnableCostSwitchRunnable(this));
            }
        }
        // Starts dimmed, because at least the car level is missing at this point.
        refreshSubmitButton();
    }

    /** Once the cities are known: the estimate for ends handed in by the caller. */
    class CitiesLoadedAction implements Action0 {
        @Override
        public void call() {
            // Both ends came with the intent; otherwise the estimate waits until the rider sets
            // the missing end.
            if (fromPoi != null && toPoi != null) {
                loadEstimate();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.taxi_service_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.taxi_menu_service) {
            UiHelper.showConfirmDialog(this, getString(R.string.taxi_call_service), new CallHotlineDialogCallback(this)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The taxi city (of the cities) a place lies in, or null when it has no taxi service. */
    static TaxiCityModel cityOf(ArrayList<TaxiCityModel> cities, PoiItem poi) {
        // Matches by prefix of the place's city name, skipping title rows, and the first match in
        // list order wins; for example, a place in "Hangzhou City" matches a city named
        // "Hangzhou".
        if (poi == null || poi.getCityName() == null) {
            return null;
        }
        for (TaxiCityModel city : cities) {
            if (!city.isTitle && city.name != null && poi.getCityName().startsWith(city.name)) {
                return city;
            }
        }
        return null;
    }

    void reverseGeocode(LatLonPoint point) {
        // Stops further location updates so later fixes don't start more lookups.
        locationHelper.stop();
        GeocodeSearch search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(this);
        // Looks up the address within 200 metres of the point, with the point in AMAP coordinates.
        search.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // A start the rider has already chosen is kept even when a geocoding result comes in
        // later.
        if (code != GeocodeSearch.SUCCESS || fromPoi != null) {
            return;
        }
        String address = result.getRegeocodeAddress().getFormatAddress();
        // The new place has an empty id and uses the formatted address as both title and snippet;
        // its city name is what cityOf later matches.
        fromPoi = new PoiItem("", result.getRegeocodeQuery().getPoint(), address, address);
        fromPoi.setCityName(result.getRegeocodeAddress().getCity());
        mTvFromAddress.setText(address);
        if (toPoi != null) {
            loadEstimate();
        }
        refreshSubmitButton();
    }

    /** Opens the address search for the tapped end. */
    void openSearch(View view) {
        // The tapped view decides which end is searched: the start row selects the start, and any
        // other view selects the destination.
        isDepartMode = view.getId() == R.id.taxi_from_address;
        inSearchMode = true;
        TaxiCityModel city = isDepartMode ? departCity : arriveCity;
        // A destination without a city defaults to the start's city (the known one, or the one
        // found from the start place), and it is stored so searchPoi searches there.
        if (!isDepartMode && city == null) {
            arriveCity = city = departCity != null ? departCity : cityOf(cityList, fromPoi);
        }
        mTvCityView.setText(city == null ? getString(R.string.taxi_select_city) : city.name);
        mLayoutSearchList.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(getString(isDepartMode ? R.string.taxi_start_hint : R.string.taxi_destination_hint));
        // Clears any earlier keyword before the keyboard opens.
        mEditSearchView.setText("");
        showInput(mEditSearchView);
    }

    void searchPoi(String keyword) {
        // An empty keyword shows nearby places for the current end instead of running a search.
        if (StringUtils.isEmpty(keyword)) {
            poiAdapter.setItems(taxiApi.getNearbyPoiItems(isDepartMode));
            return;
        }
        // The city passed here may be null when the end's city is still unknown.
        taxiApi.searchPoi(keyword, isDepartMode ? departCity : arriveCity, this);
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Failed searches and results that arrive after the overlay closed leave the list
        // unchanged.
        if (code != PoiSearch.SUCCESS || !inSearchMode) {
            return;
        }
        poiAdapter.setItems(result.getPois());
    }

    /** The city list for the end being searched. */
    void showCityList() {
        cityFragment = new TaxiCityFragment();
        cityFragment.setCities(cityList);
        cityFragment.setCitySelectListener(new CitySelectedListener(this));
        // Opens the city list over the search overlay; CitySelectedListener receives the picked
        // city.
        showPanel(this, R.id.city_list_layout, cityFragment);
    }

    void hideCityList() {
        // Called from onBackPressed even when no list is open; with a null fragment, only the
        // panel is hidden.
        hidePanel(this, R.id.city_list_layout, cityFragment);
        cityFragment = null;
    }

    /** Shows the fragment in a panel (a container) of the screen. */
    static void showPanel(Activity activity, int panelId, Fragment fragment) {
        activity.findViewById(panelId).setVisibility(View.VISIBLE);
        // replace, not add, so the panel holds only one fragment; commitAllowingStateLoss lets
        // this run after the state has been saved.
        activity.getFragmentManager().beginTransaction().replace(panelId, fragment).commitAllowingStateLoss();
    }

    /** Takes the panel's fragment (when there is one) away and hides the panel. */
    static void hidePanel(Activity activity, int panelId, Fragment fragment) {
        if (fragment != null) {
            activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        activity.findViewById(panelId).setVisibility(View.GONE);
    }

    static void showInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    void hideInput(View view) {
        UiHelper.hideKeyboard(view);
    }

    /** The estimate of every car level of the start's city, for the current expense type. */
    void loadEstimate() {
        // The cities are resolved from the places only when they are not already set, so a city
        // the rider picked wins.
        if (departCity == null) {
            departCity = cityOf(cityList, fromPoi);
        }
        if (arriveCity == null) {
            arriveCity = cityOf(cityList, toPoi);
        }
        if (departCity == null) {
            // while the cities still load, CitiesLoadedAction asks again
            if (!cityList.isEmpty()) {
                UiHelper.showSnackbar(mSubmitButton, getString(R.string.taxi_city_error5));
            }
            return;
        }
        // Set before the request goes out, so the order can't be placed on an old price while the
        // new one loads.
        needEstimate = true;
        GetDiEstimatePriceRequest request = new GetDiEstimatePriceRequest();
        // The price is asked in the start's city, with the current expense type, since company and
        // private prices are cached apart.
        request.cityId = departCity.cityId;
        request.startLat = fromPoi.getLatLonPoint().getLatitude();
        request.startLng = fromPoi.getLatLonPoint().getLongitude();
        request.destLat = toPoi.getLatLonPoint().getLatitude();
        request.destLng = toPoi.getLatLonPoint().getLongitude();
        request.expenseType = expenseType;
        ProgressDialogFragment estimateDialog = UiHelper.showLoadingFragment(this, getString(R.string.taxi_estimating));
        // The loading fragment is dismissed when the request ends, whether it succeeds or fails.
        taxiApi.estimatePrice(request)
                .doOnTerminate(new DismissLoadingAction(this, estimateDialog))
                .subscribe(new EstimatePriceCallback(this, estimateDialog), new ShowErrorDialogCallback(this, estimateDialog));
    }

    /** Shows the levels of an estimate, cheapest first; the chosen level stays chosen. */
    void applyEstimate(GetDiEstimatePriceResponse estimate) {
        // The response maps to the levels; only its values are used, ordered by price ascending.
        carLevels = new ArrayList<>(estimate.data.values());
        Collections.sort(carLevels, new Comparator<CityCarLevel>() {
            @Override
            public int compare(CityCarLevel a, CityCarLevel b) {
                return Float.compare(a.price, b.price);
            }
        });
        // The cheapest level is the default, but a level whose name matches the previous choice
        // replaces it; for example, with prices 30, 45 and 60 and an earlier choice priced 45
        // before, the 45 level stays chosen, and with no match, the 30 level is chosen.
        CityCarLevel chosen = carLevels.get(0);
        for (CityCarLevel level : carLevels) {
            if (selectedCarLevel != null && level.name.equals(selectedCarLevel.name)) {
                chosen = level;
            }
        }
        selectedCarLevel = chosen;
        mTvTaxiType.setText(selectedCarLevel.name);
        mTvTaxiDidiPrice.setText(taxiApi.buildPriceText(selectedCarLevel.price));
        ArrayList<TaxiProductModel> products = new ArrayList<>();
        for (CityCarLevel level : carLevels) {
            TaxiProductModel product = new TaxiProductModel();
            product.name = level.name;
            product.price = level.price;
            product.attrModel = new TaxiProductModel.AttrModel();
            // Each product shows the start city name as its first tip and leaves the second empty.
            product.attrModel.tip1 = departCity.name;
            product.attrModel.tip2 = "";
            products.add(product);
        }
        productFragment.setProducts(products);
    }

    /** The car level list (tapping the level). */
    void pickCarLevel() {
        if (carLevels.isEmpty()) {
            return;
        }
        // The names keep carLevels order, so the index the dialog returns points at the same
        // level.
        String[] names = new String[carLevels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = carLevels.get(i).name;
        }
        UiHelper.showListDialog(this, R.string.taxi_car_type, names, new TaxiTypeSelectListener(this)).show();
    }

    /** The estimates of all levels, in a dialog with a close button. */
    void showPriceDetail() {
        if (carLevels.isEmpty()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.taxi_price_detail_dialog, null, false);
        StringBuilder text = new StringBuilder();
        for (CityCarLevel level : carLevels) {
            text.append(level.name).append("  ").append(taxiApi.buildPriceText(level.price)).append('\n');
        }
        ((TextView) view.findViewById(R.id.detail_info)).setText(text.toString().trim());
        view.findViewById(R.id.close_btn).setOnClickListener(new CloseDialogClickListener(this));
        dialog = UiHelper.showCustomDialog(this, R.string.taxi_price_detail, view, null);
        dialog.show();
    }

    void showProductDetail(ArrayList<TaxiProductModel> products) {
        productDetailFragment = new TaxiProductDetailFragment();
        productDetailFragment.setProducts(products);
        // Touching outside the detail panel is handled by RefreshOrderListener.
        productDetailFragment.setOnOutsideTouchListener(new RefreshOrderListener(this));
        showPanel(this, R.id.taxi_product_detail, productDetailFragment);
    }

    void hideProductDetail() {
        hidePanel(this, R.id.taxi_product_detail, productDetailFragment);
        productDetailFragment = null;
    }

    /** The cost centres of the user (tapping the cost centre). */
    void costLayout(View view) {
        if (costCenterList == null || costCenterList.isEmpty()) {
            return;
        }
        // The names keep costCenterList order, so CostCenterPickCallback can use the picked index
        // directly.
        String[] names = new String[costCenterList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = costCenterList.get(i).CostCenterListName;
        }
        UiHelper.showListDialog(this, R.string.taxi_cost_center, names, new CostCenterPickCallback()).show();
    }

    class CostCenterPickCallback implements UiHelper.ItemSelectCallback {
        @Override
        public void onItemSelected(int index, String label) {
            // The index comes from the list built in costLayout, so it falls within
            // costCenterList.
            costCenter = costCenterList.get(index);
            mTvCostCenterInfo.setText(label);
            refreshSubmitButton();
        }
    }

    /** The expense switch: company (1, paid from the company account) or private (2). */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Expense and payment move together: company expense is paid from the company account, and
        // private expense is paid by the passenger.
        expenseType = isChecked ? 1 : 2;
        payType = isChecked ? 1 : 2;
        mCostCenterLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // A cached estimate for the new type is shown at once; otherwise prices are requested only
        // when both ends are set.
        GetDiEstimatePriceResponse cached = expenseType == 1 ? companyEstimate : privateEstimate;
        if (cached != null) {
            applyEstimate(cached);
        } else if (fromPoi != null && toPoi != null) {
            loadEstimate();
        }
        refreshSubmitButton();
    }

    void showDatePicker() {
        datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDateSelectListener(this);
        // When the picker is dismissed, PriceRefreshListener runs.
        datePickerFragment.setDismissListener(new PriceRefreshListener(this));
        showPanel(this, R.id.date_picker_layout, datePickerFragment);
    }

    @Override
    public void onDateSelected(String date, String time) {
        // The picker reports an immediate ride by giving the localised "now" text as the date.
        boolean now = date.equals(getString(R.string.now));
        orderType = now ? 1 : 2;
        // For a booking, the date string becomes the order time that placeOrder sends.
        bookingTime = now ? null : date;
        mTvOrderTime.setText(time);
    }

    void hideDatePicker() {
        hidePanel(this, R.id.date_picker_layout, datePickerFragment);
        datePickerFragment = null;
    }

    /** Whether the order is complete; the button is dimmed until it is. */
    void refreshSubmitButton() {
        // This only changes the look of the button; submit checks the same conditions again, plus
        // the user info.
        boolean ready = fromPoi != null && toPoi != null && selectedCarLevel != null && !needEstimate
                && (expenseType == 2 || costCenter != null);
        // Half opacity marks an incomplete order while keeping the button clickable, so submit can
        // explain what is missing.
        mSubmitButton.setAlpha(ready ? 1f : 0.5f);
    }

    /** The order button: checks the order, then places it. */
    void submit() {
        String error = null;
        // The checks run in this order, and only the first failing one is reported.
        if (fromPoi == null) {
            error = getString(R.string.taxi_start_error1);
        } else if (toPoi == null) {
            error = getString(R.string.taxi_destination_error);
        } else if (selectedCarLevel == null || needEstimate) {
            error = getString(R.string.taxi_estimate_error);
        } else if (expenseType == 1 && costCenter == null) {
            error = getString(R.string.taxi_cost_center_error);
        } else if (userInfo == null) {
            error = getString(R.string.get_user_info_failed);
        }
        if (error != null) {
            UiHelper.showSnackbar(mSubmitButton, error);
            return;
        }
        submitOrder();
    }

    void submitOrder() {
        submitDialog = UiHelper.showLoadingFragment(this, getString(R.string.taxi_submitting));
        // The runnable is posted 300 ms after the loading fragment appears.
        mSubmitButton.postDelayed(new ShowDialogRunnable(this), 300);
    }

    /** Builds the signed order and sends it. */
    void placeOrder(ProgressDialogFragment dialog) {
        // A ride without an arrival city is treated as staying in the start city.
        if (arriveCity == null) {
            arriveCity = departCity;
        }
        // An immediate order is stamped with the current time; a booked one uses the picked
        // booking time.
        String orderTime = orderType == 1 ? CommonTimeHelper.getCurrentTime() : bookingTime;
        // The location is text of the form {addr:"…",lat:…,lng:…}, with the place's text in quotes
        // and its coordinates unquoted.
        String startLoc = "{addr:\"" + fromPoi.toString() + "\",lat:" + fromPoi.getLatLonPoint().getLatitude()
                + ",lng:" + fromPoi.getLatLonPoint().getLongitude() + "}";
        String destLoc = "{addr:\"" + toPoi.toString() + "\",lat:" + toPoi.getLatLonPoint().getLatitude()
                + ",lng:" + toPoi.getLatLonPoint().getLongitude() + "}";
        PlaceOrderMiutripRequest request = new PlaceOrderMiutripRequest();
        request.tpCustomerPhone = userInfo.mobile;
        request.actualUserName = userInfo.userName;
        request.actualUserPhone = userInfo.mobile;
        request.cityId = departCity.cityId;
        request.cityName = departCity.name;
        request.startLoc = startLoc;
        request.destLoc = destLoc;
        request.orderTime = orderTime;
        request.orderType = orderType;
        request.expenseType = expenseType;
        request.payType = payType;
        TaxiProductModel product = new TaxiProductModel();
        product.name = selectedCarLevel.name;
        product.price = selectedCarLevel.price;
        request.products = new ArrayList<>();
        request.products.add(product);

        // the signed text: the key=value pairs in key order, after the secret
        Map<String, String> fields = new TreeMap<>();
        fields.put("actual_user_name", request.actualUserName);
        fields.put("actual_user_phone", request.actualUserPhone);
        fields.put("appkey", "YOUR_APP_KEY");
        fields.put("city_id", String.valueOf(request.cityId));
        // The cost centre goes into both the request and the signed fields only for a company
        // expense; costCenter is non-null here because submit checked it.
        if (expenseType == 1) {
            request.costCenterId = String.valueOf(costCenter.CostCenterListId);
            request.costCenterName = costCenter.CostCenterListName;
            fields.put("cost_center_id", request.costCenterId);
            fields.put("cost_center_name", request.costCenterName);
        }
        fields.put("dest_loc", destLoc);
        fields.put("order_time", orderTime);
        fields.put("order_type", String.valueOf(orderType));
        fields.put("start_loc", startLoc);
        fields.put("tp_customer_phone", request.tpCustomerPhone);
        // For example, suffix S and two fields a=1 and b=2 give the text S&a=1&b=2; each field
        // adds its pair after an ampersand, in key order.
        StringBuilder signed = new StringBuilder(ApiUrlConfig.getInstance().urlSuffix);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append('&').append(field.getKey()).append('=').append(field.getValue());
        }
        // The text is encoded with the platform default charset, base64-encoded, and the bytes of
        // that base64 text are signed to make the request's sig.
        request.sig = RequestSigner.sign(Base64Encoder.encode(signed.toString().getBytes()).getBytes());

        // Success and failure both receive the loading fragment passed in.
        taxiApi.placeOrderMiutrip(request)
                .subscribe(new OrderSubmitSuccessCallback(this, dialog), new OrderSubmitErrorCallback(this, dialog));
    }

    /** The company account can't pay: offers to pay privately. */
    void showAccountConfirm() {
        // Confirm and cancel are handled by ConfirmOrderDialogCallback and
        // DismissOrderDialogCallback.
        new MaterialDialog.Builder(this)
                .content(R.string.taxi_account_confirm)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new ConfirmOrderDialogCallback(this))
                .onNegative(new DismissOrderDialogCallback(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search overlay (along with any open city list) and restores the
        // title; it leaves the screen only when no search is open.
        if (inSearchMode) {
            inSearchMode = false;
            mLayoutSearchList.setVisibility(View.GONE);
            hideCityList();
            hideInput(mEditSearchView);
            getSupportActionBar().setTitle(getString(R.string.fill_order));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The helper exists only when no start came with the intent, so it may be null here.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }
}
