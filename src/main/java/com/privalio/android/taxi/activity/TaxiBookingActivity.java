/*
 * Drives the booking map. onCreate binds views, shows cached taxi cities and requests fresh ones,
 * and starts one location fix; onLocated centres the map and reverse-geocodes, and
 * onRegeocodeSearched names the start if none was chosen. toAddressView opens the search panel for
 * one end, searchPoi and onPoiSearched fill it, and fromMode decides which end and which city
 * every search and city change apply to. startRoute and onDriveRouteSearched draw the route and a
 * summary popup; toFillOrder and action pass the points and cities on.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.helper.LocationHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.taxi.adapter.CityListAdapter;
import com.privalio.android.taxi.adapter.PoiSearchDialog;
import com.privalio.android.taxi.fragment.CityPickerFragment;
import com.privalio.android.taxi.presenter.TaxiPricePresenter;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.MyLayoutManager;

import java.util.ArrayList;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 用车: the map centred on the user's position, the start and destination addresses (searched in
 * the chosen city), the route between them, and on to the order form or to airport trips.
 */
public class TaxiBookingActivity extends BaseActivity implements LocationHelper.LocationCallback,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {

    @Bind(R.id.taxi_map) MapView mapView;
    @Bind(R.id.taxi_center_marker) ImageView mImageViewCenter;
    @Bind(R.id.taxi_from_address) TextView mTvFromAddress;
    @Bind(R.id.taxi_to_address) TextView mTvToAddress;
    @Bind(R.id.search_result_view) View mLayoutSearchList;
    @Bind(R.id.taxi_city_view) TextView mTvCityView;
    @Bind(R.id.search_text) EditText mEditSearchView;
    @Bind(R.id.search_recyclerView) RecyclerView searchRecyclerView;
    @Bind(R.id.booking_btn) View toFillOrderButton;

    /**
     * Taken from mapView after mapView.onCreate and used for camera moves and route drawing.
     */
    AMap aMap;
    /** True while the start is being chosen, false for the destination. */
    boolean fromMode = true;
    /**
     * True while the search panel is open; onBackPressed closes the panel first and onPoiSearched
     * drops results while it is false.
     */
    boolean inSearchMode;
    /**
     * The chosen start, or the located place when nothing was chosen before the reverse geocode
     * answered.
     */
    PoiItem fromPoi;
    PoiItem toPoi;
    /** The located position, handed to the airport trips. */
    PoiItem locationPoi;
    /**
     * City of each end; a null toCity is filled from fromCity when the destination search opens.
     */
    TaxiCityModel fromCity;
    TaxiCityModel toCity;
    /**
     * Starts as the cached list from getCities() and is the list cityOf looks in.
     */
    ArrayList<TaxiCityModel> cityList = new ArrayList<>();
    CityListAdapter cityAdapter;
    PoiSearchDialog poiAdapter;
    PopupWindow popupWindow;
    TaxiPricePresenter taxiApi;
    LocationHelper locationHelper;
    LocationSource.OnLocationChangedListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_booking_layout);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.use_car));
        // The MapView needs its own onCreate with the saved state before getMap().
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        taxiApi = new TaxiPricePresenter(this);

        poiAdapter = new PoiSearchDialog(this);
        poiAdapter.setListener(new BookingPoiSelectListener(this));
        searchRecyclerView.setLayoutManager(new MyLayoutManager(this));
        searchRecyclerView.setAdapter(poiAdapter);
        mEditSearchView.addTextChangedListener(new PoiSearchTextWatcher(this));

        cityAdapter = new CityListAdapter();
        // Cached cities show at once; the getCityCars answer then goes to CityListLoadHandler and
        // errors to BookingErrorHandler.
        cityList = taxiApi.getCities();
        cityAdapter.setCities(cityList);
        taxiApi.getCityCars(new GetCityCarRequest())
                .subscribe(new CityListLoadHandler(this), new BookingErrorHandler(this));

        locationListener = new MapLocationListener(this);
        locationHelper = new LocationHelper();
        locationHelper.setCallback(this);
        // Fixes arrive in onLocated because setCallback(this) was called before start.
        locationHelper.start(getApplicationContext());
    }

    @Override
    public void onLocated(AMapLocation location) {
        // one fix is enough to centre the map and name the start
        locationHelper.stop();
        // The same fix also goes to the map's location listener before the camera moves.
        locationListener.onLocationChanged(location);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        moveMapCamera(latLng);
        GeocodeSearch search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(this);
        // Reverse-geocodes the fix with a 200 radius in the AMap coordinate type; the answer comes
        // to onRegeocodeSearched.
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // On failure nothing changes, so locationPoi stays null and action() passes null as
        // "location".
        if (code != GeocodeSearch.SUCCESS) {
            return;
        }
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        String address = result.getRegeocodeAddress().getFormatAddress();
        // The empty first argument leaves the POI without an id; the formatted address is both
        // title and snippet.
        locationPoi = new PoiItem("", point, address, address);
        locationPoi.setCityName(result.getRegeocodeAddress().getCity());
        // A start the user already picked is kept; only an empty start takes the located place.
        if (fromPoi == null) {
            fromPoi = locationPoi;
            mTvFromAddress.setText(address);
            fromCity = cityOf(fromPoi);
        }
    }

    /** The taxi city a place lies in, or null when it has no taxi service. */
    TaxiCityModel cityOf(PoiItem poi) {
        return TaxiFillOrderActivity.cityOf(cityList, poi);
    }

    /** Opens the address search for the start or the destination (the tapped view). */
    void toAddressView(View view) {
        // taxi_from_address means the start; any other tapped view means the destination.
        fromMode = view.getId() == R.id.taxi_from_address;
        inSearchMode = true;
        TaxiCityModel city = fromMode ? fromCity : toCity;
        // A destination without its own city borrows the start's object, so with toCity null and a
        // start city set, both fields then hold the same city.
        if (!fromMode && city == null) {
            toCity = city = fromCity;
        }
        // Shows taxi_select_city when the chosen end has no city.
        mTvCityView.setText(city == null ? getString(R.string.taxi_select_city) : city.name);
        mLayoutSearchList.setVisibility(View.VISIBLE);
        toFillOrderButton.setVisibility(View.GONE);
        getSupportActionBar().setTitle(getString(fromMode ? R.string.taxi_start_hint : R.string.taxi_destination_hint));
        mEditSearchView.setText("");
        mEditSearchView.requestFocus();
    }

    void cityView() {
        CityPickerFragment fragment = new CityPickerFragment();
        // The picker shares this activity's cityAdapter, so it lists cityList as last set.
        fragment.setAdapter(cityAdapter);
        fragment.setCitySelectListener(new CityPickListener(this));
        fragment.show(getFragmentManager(), "CityPickerFragment");
    }

    /** After a city change: the end being chosen is dropped when it lies elsewhere. */
    void refreshBooking() {
        // != compares references, so an end is kept only when cityOf returns the very object now
        // held as that end's city; picking another start city while fromPoi lies in the old one
        // clears fromPoi and its text.
        if (fromMode && fromPoi != null && cityOf(fromPoi) != fromCity) {
            fromPoi = null;
            mTvFromAddress.setText("");
        } else if (!fromMode && toPoi != null && cityOf(toPoi) != toCity) {
            toPoi = null;
            mTvToAddress.setText("");
        }
        // Re-runs the current text so the list follows the new city.
        searchPoi(mEditSearchView.getText().toString());
    }

    /** Searches places in the city of the end being chosen; an empty text lists the saved ones. */
    void searchPoi(String keyword) {
        // Empty text fills the list from getNearbyPoiItems(fromMode) with no network search.
        if (StringUtils.isEmpty(keyword)) {
            poiAdapter.setItems(taxiApi.getNearbyPoiItems(fromMode));
            return;
        }
        // The answer comes to onPoiSearched through this listener; the chosen end's city is passed
        // as it is, null included.
        taxiApi.searchPoi(keyword, fromMode ? fromCity : toCity, this);
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Results arriving after the panel closed are dropped so they do not refill a hidden list.
        if (code != PoiSearch.SUCCESS || !inSearchMode) {
            return;
        }
        // Each answer replaces the whole list, so the last response to arrive wins.
        poiAdapter.setItems(result.getPois());
    }

    /** The search button: searches the typed text. */
    void submit(View view) {
        searchPoi(mEditSearchView.getText().toString());
    }

    void moveMapCamera(LatLng latLng) {
        // MapZoomCallback is the animation's callback.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), new MapZoomCallback(this));
    }

    /** Plans the drive route between the two ends. */
    void startRoute() {
        // Needs both fromPoi and toPoi; a null one throws here.
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(this);
        // Driving with the default strategy and no via points or avoided areas; the answer comes
        // to onDriveRouteSearched.
        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(fromPoi.getLatLonPoint(), toPoi.getLatLonPoint()),
                RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        // An empty path list counts as failure, so get(0) below always has a path.
        if (code != RouteSearch.SUCCESS || result.getPaths().isEmpty()) {
            return;
        }
        LatLng start = new LatLng(result.getStartPos().getLatitude(), result.getStartPos().getLongitude());
        LatLng end = new LatLng(result.getTargetPos().getLatitude(), result.getTargetPos().getLongitude());
        // clear() removes earlier markers and lines, so only the latest route shows.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(start).title(fromPoi.toString()));
        aMap.addMarker(new MarkerOptions().position(end).title(toPoi.toString()));
        // The line joins only the start and end points, not the path's steps.
        aMap.addPolyline(new PolylineOptions().add(start, end).color(getResources().getColor(R.color.blue)));
        // The centre pin is hidden since markers now show both ends.
        mImageViewCenter.setVisibility(View.GONE);

        DrivePath path = result.getPaths().get(0);
        TextView summary = (TextView) getLayoutInflater().inflate(R.layout.taxi_route_popup, null);
        // Distance is divided by 1000 and duration by 60 with a floor of 1; for example 12500 and
        // 120 show 12.5 and 2, and a duration of 40 still shows 1.
        summary.setText(getString(R.string.taxi_route_summary, path.getDistance() / 1000f, Math.max(1, path.getDuration() / 60)));
        summary.setOnClickListener(new DismissPopupClickListener(this));
        // One popup at a time: the previous summary closes before popupWindow is replaced.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(summary, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored at the top centre of the map view.
        popupWindow.showAtLocation(mapView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** Goes on to the order form with both ends. */
    void toFillOrder() {
        // The start is checked before the destination, so with neither set only the start message
        // appears.
        if (fromPoi == null) {
            UiHelper.showSnackbar(mapView, getString(R.string.taxi_start_error1));
            return;
        }
        if (toPoi == null) {
            UiHelper.showSnackbar(mapView, getString(R.string.taxi_destination_error));
            return;
        }
        Intent intent = new Intent(this, TaxiFillOrderActivity.class);
        intent.putExtra("fromPoiItem", fromPoi);
        intent.putExtra("toPoiItem", toPoi);
        // A missing city falls back to cityOf on the point, which is still null for a place
        // without taxi service.
        intent.putExtra("fromTaxiCity", fromCity != null ? fromCity : cityOf(fromPoi));
        intent.putExtra("toTaxiCity", toCity != null ? toCity : cityOf(toPoi));
        startActivity(intent);
    }

    /** Airport trips, from the current start and city. */
    void action() {
        Intent intent = new Intent(this, TaxiPickAirportActivity.class);
        // fromCity, fromPoi and locationPoi may each be null here and are passed as they are.
        intent.putExtra("fromTaxiCity", fromCity);
        intent.putExtra("fromPoiItem", fromPoi);
        intent.putExtra("location", locationPoi);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search panel and restores the title and order button; only the
        // next back leaves the screen.
        if (inSearchMode) {
            inSearchMode = false;
            mLayoutSearchList.setVisibility(View.GONE);
            toFillOrderButton.setVisibility(View.VISIBLE);
            UiHelper.hideKeyboard(mEditSearchView);
            getSupportActionBar().setTitle(getString(R.string.use_car));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map pauses before super, the reverse of onResume's order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves into the same Bundle it reads back in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Stops location again in case no fix came before leaving.
        locationHelper.stop();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The popup anchored on the map is dismissed before mapView.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }
}
