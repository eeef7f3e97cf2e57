/*
 * Shows the taxi cities grouped by initial with an index bar. onCreate shows the cached cities at
 * once and then requests fresh ones; CitiesHandler stores them through saveCities and redraws.
 * showCities builds rows with title rows, collecting each title's letter for the index bar and its
 * row position for sectionPositions.
 */
package com.privalio.android.taxi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.taxi.adapter.CityListAdapter;
import com.privalio.android.taxi.presenter.TaxiPricePresenter;
import com.privalio.android.widget.ListIndexView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The taxi cities by initial, with an index bar; the tapped city goes back to the caller (result
 * 10, "model").
 */
public class TaxiCityListActivity extends BaseActivity {

    RecyclerView recyclerView;
    ListIndexView indexView;
    CityListAdapter adapter;
    /** The list position of each initial's title row, in index order. */
    ArrayList<Integer> sectionPositions = new ArrayList<>();
    TaxiPricePresenter taxiApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_city_list_layout);
        getSupportActionBar().setTitle(getString(R.string.taxi_select_city));
        recyclerView = (RecyclerView) findViewById(R.id.city_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityListAdapter();
        adapter.setOnCityClickListener(new CityResultListener(this));
        recyclerView.setAdapter(adapter);
        indexView = (ListIndexView) findViewById(R.id.city_index);
        indexView.setOnTouchIndexListener(new CityIndexScrollListener(this));
        taxiApi = new TaxiPricePresenter(this);
        // Cached rows show before the request answers.
        showCities(taxiApi.getCities());
        // A failed request goes to TaxiFlightInformationActivity.NoopHandler, not to a handler of
        // this screen.
        taxiApi.getCityCars(new GetCityCarRequest()).subscribe(new CitiesHandler(), new TaxiFlightInformationActivity.NoopHandler());
    }

    class CitiesHandler implements Action1<ArrayList<TaxiCityModel>> {
        @Override
        public void call(ArrayList<TaxiCityModel> cities) {
            // Saved before showing, so the next getCities() starts from this list.
            taxiApi.saveCities(cities);
            showCities(cities);
        }
    }

    void showCities(ArrayList<TaxiCityModel> cities) {
        ArrayList<TaxiCityModel> rows = CityListAdapter.withTitles(cities);
        ArrayList<String> letters = new ArrayList<>();
        // Cleared because showCities runs once for the cache and again for the fresh list.
        sectionPositions.clear();
        // For rows [A title, Anqing, B title, Baoding, Beijing] the loop gives letters [A, B] and
        // positions [0, 2], so the index bar's i-th letter matches sectionPositions.get(i).
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isTitle) {
                letters.add(rows.get(i).title);
                sectionPositions.add(i);
            }
        }
        adapter.setCities(rows);
        indexView.setIndexLetters(letters);
    }
}
