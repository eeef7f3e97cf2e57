/*
 * Loads the cities with taxi service when the page opens and again on reload, hands them to the
 * presenter to save, lists their names, and animates the panel open to the height the names need.
 * The two entry buttons start either the airport trip or the city ride booking.
 */
package com.privalio.android.taxi.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.taxi.presenter.TaxiPricePresenter;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The taxi start page: the cities with taxi service (loaded again on refresh, the panel opening
 * to its height once they are in) and the way on to a city ride or an airport trip.
 */
public class TaxiIndexActivity extends BaseActivity implements View.OnClickListener {

    View contentView;
    ViewGroup.LayoutParams layoutParams;
    TextView citiesText;
    TaxiPricePresenter taxiApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_index_layout);
        getSupportActionBar().setTitle(getString(R.string.use_car));
        contentView = findViewById(R.id.content_layout);
        // The layout parameters of the content panel are kept for the height animation.
        layoutParams = contentView.getLayoutParams();
        citiesText = (TextView) findViewById(R.id.text);
        findViewById(R.id.reload).setOnClickListener(new TaxiIndexRefreshClickListener(this));
        findViewById(R.id.taxi_btn_layout).setOnClickListener(this);
        findViewById(R.id.park_airport).setOnClickListener(this);
        taxiApi = new TaxiPricePresenter(this);
        refresh();
    }

    void refresh() {
        // The loading text stays until the cities arrive or an error replaces it.
        citiesText.setText(getString(R.string.taxi_loading));
        taxiApi.getCityCars(new GetCityCarRequest()).subscribe(new CitiesHandler(), new ErrorHandler());
    }

    class CitiesHandler implements Action1<ArrayList<TaxiCityModel>> {
        @Override
        public void call(ArrayList<TaxiCityModel> cities) {
            // The loaded list is handed to the presenter to save before it is shown.
            taxiApi.saveCities(cities);
            StringBuilder names = new StringBuilder();
            for (TaxiCityModel city : cities) {
                // Names are separated by two spaces, with nothing before the first.
                names.append(names.length() == 0 ? "" : "  ").append(city.name);
            }
            citiesText.setText(names.toString());
            // the panel opens from nothing to the height of its text
            citiesText.measure(View.MeasureSpec.makeMeasureSpec(contentView.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED);
            // Each frame of the 300 ms animation from 0 to that height goes to
            // HeightAnimationUpdateListener.
            ValueAnimator animator = ValueAnimator.ofInt(0, citiesText.getMeasuredHeight());
            animator.addUpdateListener(new HeightAnimationUpdateListener(TaxiIndexActivity.this));
            animator.setDuration(300);
            animator.start();
        }
    }

    class ErrorHandler implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            // Only request errors show their message; any other failure clears the text.
            citiesText.setText(throwable instanceof RequestErrorThrowable ? throwable.getMessage() : "");
        }
    }

    @Override
    public void onClick(View v) {
        // The airport button opens the airport pick screen; the only other view wired here, the
        // taxi button, opens booking.
        startActivity(new Intent(this, v.getId() == R.id.park_airport ? TaxiPickAirportActivity.class : TaxiBookingActivity.class));
    }
}
