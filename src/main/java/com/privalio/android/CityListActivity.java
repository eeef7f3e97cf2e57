/*
 * Shows a city picker for one of three business types read from the launching intent: 0 adds a
 * flight city list fragment, 1 a hotel one and 2 a train one, each under a fixed tag. The toolbar
 * search view passes its listeners this activity. search sends the query to the tagged fragment
 * and shows the matches in a RecyclerView whose adapter is created in onCreate. A picked city
 * reaches returnResult, which puts it in a result intent under a key and result code chosen by
 * type, then finishes.
 */
package com.privalio.android;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.privalio.android.adapter.CityListAdapter;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.enumtype.BusinessEnum;
import com.privalio.android.flight.booking.FlightCityListFragment;
import com.privalio.android.hotel.fragment.HotelCityListFragment;
import com.privalio.android.hotel.model.HotelCityModel;
import com.privalio.android.train.fragment.TrainCityListFragment;

import java.util.ArrayList;

public class CityListActivity extends BaseActivity {

    /**
     * Read from the intent only for type 2, while selectBackCity is read only for type 0, so each
     * flag stays false for the other types.
     */
    private boolean selectDepartCity = false;
    private boolean selectBackCity = false;
    /**
     * Read from the "isFlightDynamic" extra for every type, but only used by the flight fragment,
     * where it is handed over as the hot-only setting.
     */
    private boolean flightDynamic;
    /**
     * The switches test this against 0 (flight), 1 (hotel) and 2 (train); any other value adds no
     * fragment, and search and returnResult then do nothing.
     */
    private int businessType;
    CityListAdapter adapter;

    RecyclerView searchResultView;

    public static final String BUSINESS_TYPE_EXTRA = "businessType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_layout);
        initToolbar();

        // A missing extra falls back to the flight enum's value, which the switch below compares
        // against the literal cases.
        businessType = getIntent().getIntExtra(BUSINESS_TYPE_EXTRA, BusinessEnum.BUSINESS_FLIGHT.getValue());
        flightDynamic = getIntent().getBooleanExtra("isFlightDynamic", false);
        switch (businessType) {
            case 0:
                // For flights a true flag means the arrival city is being picked; the same flag
                // also becomes the fragment's use-history setting.
                selectBackCity = getIntent().getBooleanExtra("isSelectBackCity", false);
                if (getSupportActionBar() != null) {
                    if (selectBackCity) {
                        getSupportActionBar().setTitle(getString(R.string.title_select_arrive_city));
                    } else {
                        getSupportActionBar().setTitle(getString(R.string.title_select_depart_city));
                    }
                }
                showFlightFragment();
                break;
            case 1:
                showHotelFragment();
                getSupportActionBar().setTitle(getResources().getString(
                        R.string.hotel_city_title));
                break;
            case 2:
                // For trains the flag works the other way round from flights: true gives the
                // departure title, false the arrival title.
                selectDepartCity = getIntent().getBooleanExtra(
                        "isSelectDepartCity", false);
                if (getSupportActionBar() != null) {
                    if (selectDepartCity) {
                        getSupportActionBar().setTitle(getString(R.string.title_select_depart_city));
                    } else {
                        getSupportActionBar().setTitle(getString(R.string.title_select_arrive_city));
                    }
                }
                showTrainFragment();
                break;
            default:
                break;
        }

        // The adapter is created here, after the fragment transaction, and the search methods use
        // it directly, so it must be in place before the first query.
        searchResultView = (RecyclerView) findViewById(R.id.search_result_view);

        searchResultView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new CityListAdapter(this);
        searchResultView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        MenuItem search = menu.findItem(R.id.search);
        // The expand listener and the query listener below both receive this activity rather than
        // a view.
        MenuItemCompat.setOnActionExpandListener(search, new CityListExpandListener(this));

        SearchView searchView = null;
        if (search != null) {
            searchView = (SearchView) search.getActionView();
        }
        if (searchView != null) {
            searchView.setOnQueryTextListener(new CityListQueryListener(this));
            searchView.setQueryHint(getString(R.string.city_search_hint));
            // With iconified-by-default off, the expanded action view shows the text field at once
            // instead of only a search icon.
            searchView.setIconifiedByDefault(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void showFlightFragment() {
        FlightCityListFragment flightCityListFragment = new FlightCityListFragment();
        flightCityListFragment.setUseHistory(selectBackCity);
        flightCityListFragment.setHotOnly(flightDynamic);
        // The tag given here must match the tag searchFlight looks up, or searches find no
        // fragment; commitAllowingStateLoss also commits after state has been saved, so the change
        // can be lost on restore.
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_layout, flightCityListFragment, "FlightCityListFragment")
                .commitAllowingStateLoss();
    }

    private void showHotelFragment() {
        HotelCityListFragment fragment = new HotelCityListFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_layout, fragment, "HotelCityListFragment")
                .commitAllowingStateLoss();
    }

    private void showTrainFragment() {
        TrainCityListFragment trainCityListFragment = new TrainCityListFragment();
        trainCityListFragment.setSelectDepartCity(selectDepartCity);
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_layout, trainCityListFragment, "TrainCityListFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Routes a query by business type; any unknown type ignores it and leaves the list as it is.
     */
    final void search(String newText) {
        switch (businessType) {
            case 0:
                searchFlight(newText);
                break;
            case 1:
                searchHotel(newText);
                break;
            case 2:
                searchTrain(newText);
                break;
            default:
                break;
        }
    }

    private void searchFlight(String query) {
        // Returns null if the fragment has not been added yet, in which case the query is dropped
        // and the list keeps its old content.
        Fragment fragment = getFragmentManager().findFragmentByTag("FlightCityListFragment");
        if (fragment != null) {
            ArrayList<Object> result = ((FlightCityListFragment) fragment).searchCities(query);
            // The second argument to setData matches the result code used in returnResult for the
            // same type: 0 for flight, 11 for hotel, 2 for train.
            adapter.setData(result, 0);
            adapter.notifyDataSetChanged();
        }
    }

    private void searchHotel(String query) {
        Fragment hotelCityListFragment = getFragmentManager().findFragmentByTag("HotelCityListFragment");
        if (hotelCityListFragment != null) {
            ArrayList<Object> result = ((HotelCityListFragment) hotelCityListFragment).searchCities(query);
            adapter.setData(result, 11);
            adapter.notifyDataSetChanged();
        }
    }

    private void searchTrain(String query) {
        Fragment fragment = getFragmentManager().findFragmentByTag("TrainCityListFragment");
        if (fragment != null) {
            ArrayList<Object> result = ((TrainCityListFragment) fragment).searchCities(query);
            adapter.setData(result, 2);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * obj must be the model class for the current type (FlightCityModel, HotelCityModel or
     * TrainCityModel), or the cast throws ClassCastException; callers read the city from the
     * "data", "hotel" or "model" extra and the result code 0, 11 or 2.
     */
    public void returnResult(Object obj) {
        Intent intent;
        switch (businessType) {
            case 0:
                FlightCityModel City = (FlightCityModel) obj;
                intent = new Intent();
                intent.putExtra("data", City);
                setResult(0, intent);
                finish();
                break;
            case 1:
                HotelCityModel city = (HotelCityModel) obj;
                intent = new Intent();
                intent.putExtra("hotel", city);
                setResult(11, intent);
                finish();
                break;
            case 2:
                TrainCityModel model = (TrainCityModel) obj;
                intent = new Intent();
                intent.putExtra("model", model);
                setResult(2, intent);
                finish();
            default:
                break;
        }
    }
}
