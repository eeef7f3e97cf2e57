/*
 * Drives the flight lookup for an airport pick-up. The city list starts from the AddressHelper
 * copy and is replaced when the server's list arrives, and earlier flights are shown as rows that
 * fill in the flight number. A search needs a number and a date picked in
 * FlightDatePickerFragment, and its result goes to FlightCheckCallback with the loading dialog.
 * arrivalCity, isCityAvailable and isCityRestricted check a flight against the cities, while
 * showFlightList and updateFlightSelection let the user mark one of several flights in a dialog.
 */
package com.privalio.android.taxi.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.flight.FlightDynamicRequest;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.taxi.fragment.FlightDatePickerFragment;
import com.privalio.android.taxi.presenter.FlightDynamicPresenter;
import com.privalio.android.taxi.presenter.TaxiPricePresenter;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

import butterknife.Bind;
import butterknife.ButterKnife;
import rx.functions.Action1;

/**
 * The flight of an airport pick-up: a flight number and date are looked up; a single match that
 * lands in a taxi city with airport service goes back to the caller (result 522, "flightDynamic"),
 * several are listed to choose from.
 */
public class TaxiFlightInformationActivity extends BaseActivity {

    @Bind(R.id.flight_number) EditText mEditFlightNumber;
    @Bind(R.id.book_date) TextView mBookingTime;

    FlightDynamicPresenter presenter;
    ArrayList<FlightDynamicModel> flightList;
    FlightDynamicModel selectedFlight;
    /** The flight date as the server takes it, yyyy-MM-dd. */
    String selectedDate;
    FlightDatePickerFragment datePickerFragment;
    /**
     * Never null: the cached list from onCreate stays until the server's list replaces it.
     */
    ArrayList<TaxiCityModel> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_flight_information_layout);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.taxi_flight_title));
        presenter = new FlightDynamicPresenter();
        cities = new AddressHelper(this).getCities();
        // A failed load keeps the cached list.
        new TaxiPricePresenter(this).getCityCars(new GetCityCarRequest()).subscribe(new CitiesLoadedHandler(), new NoopHandler());
        showSavedFlights();
    }

    /** The latest flights chosen, each filling the flight number when tapped. */
    void showSavedFlights() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.flight_history);
        // Each saved flight becomes a row whose tap goes to FlightNumberFillListener for that
        // flight.
        for (FlightDynamicModel flight : new AddressHelper(this).getFlights()) {
            addFlightRow(layout, flight, new FlightNumberFillListener(this, flight));
        }
    }

    void addFlightRow(LinearLayout layout, FlightDynamicModel flight, View.OnClickListener listener) {
        TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.taxi_flight_item, layout, false);
        row.setText(getString(R.string.taxi_flight_row, flight.flightNo, flight.flightDepAirport,
                flight.flightArrAirport, flight.flightArrtimePlanDate));
        // The flight is kept as the row's tag; updateFlightSelection compares that tag with
        // selectedFlight.
        row.setTag(flight);
        row.setOnClickListener(listener);
        layout.addView(row);
    }

    class CitiesLoadedHandler implements Action1<ArrayList<TaxiCityModel>> {
        @Override
        public void call(ArrayList<TaxiCityModel> loaded) {
            cities = loaded;
        }
    }

    /** Without the server's list the cached one is used. */
    static class NoopHandler implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
        }
    }

    void bookingTimeClick(View view) {
        datePickerFragment = new FlightDatePickerFragment();
        datePickerFragment.setDateSelectListener(new BookingTimeSelectListener(this));
        datePickerFragment.setDismissListener(new FlightListRefreshListener(this));
        TaxiFillOrderActivity.showPanel(this, R.id.date_picker_layout, datePickerFragment);
    }

    void hideBookingTimePicker() {
        TaxiFillOrderActivity.hidePanel(this, R.id.date_picker_layout, datePickerFragment);
        datePickerFragment = null;
    }

    void searchBtnClick(View view) {
        // The number is trimmed and upper-cased: " ca1234 " is searched as "CA1234".
        String number = mEditFlightNumber.getText().toString().trim().toUpperCase();
        if (StringUtils.isEmpty(number)) {
            UiHelper.showSnackbar(view, getString(R.string.taxi_flight_number_error));
            return;
        }
        // selectedDate stays null until a date has been picked, so a search without one is
        // refused.
        if (selectedDate == null) {
            UiHelper.showSnackbar(view, getString(R.string.taxi_flight_date_error));
            return;
        }
        FlightDynamicRequest request = new FlightDynamicRequest();
        request.fnum = number;
        request.date = selectedDate;
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.taxi_flight_searching));
        presenter.loadFlights(request, new FlightCheckCallback(this, dialog));
    }

    /** The taxi city of the list the flight lands in, or null. */
    static TaxiCityModel arrivalCity(ArrayList<TaxiCityModel> cities, FlightDynamicModel flight) {
        for (TaxiCityModel city : cities) {
            // The first city whose name occurs in the arrival airport's name wins, e.g. an airport
            // "Beijing Capital" matches the city "Beijing"; section headers are skipped.
            if (!city.isTitle && city.name != null && flight.flightArrAirport != null
                    && flight.flightArrAirport.contains(city.name)) {
                return city;
            }
        }
        return null;
    }

    /** Whether the flight lands in a city with taxi service. */
    boolean isCityAvailable(FlightDynamicModel flight) {
        return arrivalCity(cities, flight) != null;
    }

    /** Whether that city has no cars for airport trips. */
    boolean isCityRestricted(FlightDynamicModel flight) {
        // Expects a flight for which isCityAvailable holds, since it reads the found city's car
        // level text; an empty text means the city has no airport cars.
        return StringUtils.isEmpty(arrivalCity(cities, flight).cityCarLevel);
    }

    /** The flights found, to pick one. */
    void showFlightList() {
        // Each list starts with no flight chosen; the row listener sets one, and
        // FlightConfirmDialogCallback handles the buttons.
        selectedFlight = null;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (FlightDynamicModel flight : flightList) {
            addFlightRow(layout, flight, new FlightItemClickListener(this, layout));
        }
        new MaterialDialog.Builder(this)
                .title(R.string.taxi_flight_title)
                .customView(layout, true)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new FlightConfirmDialogCallback(this))
                .show();
    }

    /** Marks the chosen row of the list. */
    void updateFlightSelection(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            // Rows are matched to the choice by object identity of their tag, and the chosen row
            // gets a tinted background while 0 clears the others.
            row.setSelected(row.getTag() == selectedFlight);
            row.setBackgroundColor(row.getTag() == selectedFlight ? 0x220099ff : 0);
        }
    }
}
