/*
 * Runs the car pick-up screen for an existing parking order. It reads the order number, airport
 * and terminal from the launching intent, and lets the user choose a terminal and a pick-up time
 * through fragments slid over the form. It then sends either a timed or an immediate pick-up
 * request through ParkApi. Each overlay is added under a fixed tag that onBackPressed and the hide
 * methods look up, and two flags track the pickers for the Back key. A bus event named after this
 * class starts loading the cities for the airport selector.
 */
package com.privalio.android.epark.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.epark.AirportModel;
import com.privalio.android.business.epark.CityModel;
import com.privalio.android.business.epark.ParkCityRequest;
import com.privalio.android.business.epark.TakingCaiImmediatelyRequest;
import com.privalio.android.business.epark.TakingCarRequest;
import com.privalio.android.business.epark.TerminalsModel;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.epark.api.ParkApi;
import com.privalio.android.epark.fragment.ParkDatePickFragment;
import com.privalio.android.epark.fragment.ParkOrderTimeFragment;
import com.privalio.android.epark.fragment.ParkSelectAirportFragment;
import com.privalio.android.epark.fragment.ParkTimeFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.mcxiaoke.bus.annotation.BusReceiver;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;

public class PickCarActivity extends BaseActivity implements ParkOrderTimeFragment.PickerHost
{
    /**
     * Set by filterCitiesByAirport to the last matching airport, and handed to the airport
     * selector as its current choice.
     */
    AirportModel selectedAirport;
    /**
     * Created in onCreate holding only the terminal name from the intent, so later code checks the
     * name rather than testing the object for null.
     */
    TerminalsModel selectedTerminal;

    @Bind(R.id.pick_building_text)
    TextView pickBuildingText;
    @Bind(R.id.pick_time_text)
    TextView pickTimeText;
    @Bind(R.id.phone_layout)
    LinearLayout phoneLayout;

    /**
     * Airport names must contain this substring for their city to be kept; it is also shown before
     * the terminal name in the building text.
     */
    private String pickAirport = "";

    /**
     * Passed with orderDate to the order time fragment; it starts out empty.
     */
    String selectedTime = "";


    /**
     * Starts at today's date as formatted by DateUtils and seeds both the date picker and the time
     * picker.
     */
    DateTime pickDateTime;

    @OnClick(R.id.pick_building_select)
    public void buildingSelect()
    {
        showAirportSelector();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_car_layout);
        ButterKnife.bind(this);
        initToolbar();

        getSupportActionBar().setTitle(getResources().getString(R.string.get_car));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.parking_normal));


        pickDateTime = new DateTime(DateUtils.formatDate(new Date()));

        pickAirport = getIntent().getStringExtra("pickAirport");

        selectedTerminal = new TerminalsModel();
        selectedTerminal.terminalName = getIntent().getStringExtra("terminalName");

        // Airport and terminal are joined without a separator; for example, "Central" and "T2"
        // show as "CentralT2".
        pickBuildingText.setText(pickAirport + selectedTerminal.terminalName);

        String customer = CorpUtils.getServicePhone(getApplicationContext());
        if(customer.equals(""))
        {
            // When the service number is empty, the whole phone row is hidden.
            phoneLayout.setVisibility(View.GONE);
        }

        // The loading view is given this class's name, which is the same name onBusEvent reacts
        // to.
        showLoading();

    }

    @OnClick(R.id.pick_date_and_time)
    public void pickDateAndTime()
    {
        showOrderTimeFragment();
    }

    @OnClick(R.id.submit_pick_btn_now)
    public void pickCarNow()
    {
        confirmPickNow();
    }
    @OnClick(R.id.submit_pick_btn)
    public void pickCar()
    {
        // Passing false means a pick-up time must already be chosen.
        if(checkPickCarInputs(false))
        {
            ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            // The dialog is not cancelable, so Back or a tap outside cannot close it while the
            // request runs.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.submit));
            progressDialog.show(getFragmentManager(), "");

            // The dialog is handed on so the success and error actions can report to it.
            submitTakingCar(progressDialog);
        }
    }





    /**
     * Holds the latest order time fragment; each call to showOrderTimeFragment replaces it.
     */
    ParkOrderTimeFragment orderTimeFragment;
    DateTime orderDate;


    @Override
    public void onBackPressed()
    {
        // Back closes the topmost overlay in a fixed order: order time, then airport selector,
        // then date picker, then time picker. Only when none of these is open does Back leave the
        // screen.
        Fragment orderFragment = getFragmentManager().findFragmentByTag("ParkOrderTimeFragment");
        if (orderFragment != null && orderFragment.isAdded())
        {
            hideOrderTimeFragment();
        }
        else
        {
            Fragment airportSelectFragment = getFragmentManager().findFragmentByTag("ParkSelectAirportFragment");
            if(airportSelectFragment != null && airportSelectFragment.isAdded())
            {
                hideAirportSelector();
            }
            else if(datePickerVisible)
            {
                hideDatePicker();
            }
            else if(timePickerVisible)
            {
                hideTimePicker();
            }
            else
            {
                super.onBackPressed();
            }
        }
    }

    private ParkSelectAirportFragment selectAirportFragment;
    private ParkDatePickFragment datePickerFragment;
    /**
     * The airport-filtered cities given to the airport selector; null until filterCitiesByAirport
     * runs.
     */
    private ArrayList<CityModel> cities;
    /**
     * True between showDatePicker and hideDatePicker, which lets Back close the date picker.
     */
    private boolean datePickerVisible = false;
    /**
     * True between showTimePicker and hideTimePicker, which lets Back close the time picker.
     */
    private boolean timePickerVisible = false;
    @BusReceiver
    public void onBusEvent(String eventName)
    {
        // Only an event whose name equals this class's full name starts a reload; other names are
        // ignored.
        if (eventName.equals(PickCarActivity.class.getName()))
        {
            loadCities();
        }
    }

    private void loadCities()
    {
        ParkApi.getParkCities(new ParkCityRequest())
                .subscribe(new CityListHandler(this), new PickCarErrorAction(this));
    }

    // Keeps only the cities that have an airport matching the requested pick-up airport
    void filterCitiesByAirport(ArrayList<CityModel> cities)
    {

        // The list is replaced before the empty check, so null or empty input leaves an empty list
        // rather than the previous one.
        this.cities = new ArrayList<CityModel>();
        if (cities == null || cities.size() == 0) return;

        for (CityModel city : cities)
        {
            for (AirportModel airport : city.airports)
            {
                // An empty pickAirport matches every name. A city is added once per matching
                // airport, so two matches add it twice, and selectedAirport ends up as the last
                // match found.
                if(airport.airportName.contains(pickAirport))
                {
                    this.cities.add(city);
                    selectedAirport = airport;
                }
            }
        }
    }


    private void showLoading()
    {
        showLoadingFragment(R.id.pick_loading_layout, PickCarActivity.class.getName(), ContextCompat.getColor(getApplicationContext(), R.color.parking_normal));
    }


    final void dismissLoading()
    {
        Fragment fragment = getFragmentManager().findFragmentByTag("LoadingFragment");
        if (fragment != null)
        {
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved, such as when a reply arrives in the background, but the removal can
            // then be lost on restore.
            getFragmentManager().beginTransaction().setCustomAnimations(0, android.R.animator.fade_out).remove(fragment).commitAllowingStateLoss();
        }
    }

    private void showOrderTimeFragment()
    {

        orderTimeFragment = new ParkOrderTimeFragment();
        orderTimeFragment.setMode(4);
        orderTimeFragment.setSelectedTime(orderDate, selectedTime);
        orderTimeFragment.setTimePickListener(new PickTimeListener(this));

        // The tag must stay "ParkOrderTimeFragment" because onBackPressed and
        // hideOrderTimeFragment find the fragment by it.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_right, 0, 0, R.animator.slide_out_left)
                .add(R.id.pick_time_layout, orderTimeFragment, "ParkOrderTimeFragment")
                .commitAllowingStateLoss();
        // The title changes while the fragment is open; hideOrderTimeFragment sets it back to the
        // pick-up title.
        getSupportActionBar().setTitle(getResources().getString(R.string.park_order_time));

    }

    public void hideOrderTimeFragment()
    {

        final Fragment orderFragment = getFragmentManager().findFragmentByTag("ParkOrderTimeFragment");
        if (orderFragment != null)
        {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_right).remove(orderFragment).commitAllowingStateLoss();
        }
        getSupportActionBar().setTitle(getResources().getString(R.string.get_car));
    }

    private void showAirportSelector()
    {
        // A fresh selector is created on each call, seeded with the current cities and
        // selectedAirport.
        selectAirportFragment = new ParkSelectAirportFragment();
        selectAirportFragment.setData(cities, selectedAirport, 2);
        selectAirportFragment.setAirportSelectListener(new PickAirportListener(this));

        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_right, 0, 0, R.animator.slide_out_left)
                .add(R.id.pick_building_layout, selectAirportFragment, "ParkSelectAirportFragment")
                .commitAllowingStateLoss();
        getSupportActionBar().setTitle(getResources().getString(R.string.park_select_airport));



    }

    public void hideAirportSelector()
    {

        final Fragment airportFragment = getFragmentManager().findFragmentByTag("ParkSelectAirportFragment");
        if (airportFragment != null)
        {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_right).remove(airportFragment).commitAllowingStateLoss();
        }

        getSupportActionBar().setTitle(getResources().getString(R.string.get_car));
    }
    private void createDatePicker()
    {

        datePickerFragment = new ParkDatePickFragment();
        datePickerFragment.setDateSelectedListener(new PickDateRangeListener(this));
        datePickerFragment.setCloseListener(new PickDatePickerDismissListener(this));
        // The picker is added already hidden, so it exists in the manager before showDatePicker
        // animates it in.
        getFragmentManager().beginTransaction().add(R.id.pick_date_picker_layout, datePickerFragment, "DatePickerFragment")
                .hide(datePickerFragment)
                .commitAllowingStateLoss();
    }

    public void showDatePicker()
    {

        // Each call builds and adds another picker fragment, and the field then points at the
        // newest one.
        createDatePicker();
        datePickerFragment.setSelectedDate(pickDateTime, null);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_bottom, 0)
                .show(datePickerFragment)
                .commitAllowingStateLoss();

        datePickerVisible = true;
    }

    public void hideDatePicker()
    {

        // This needs showDatePicker to have run first, because datePickerFragment is null until
        // then; the Back handler calls it only while the flag is set.
        datePickerFragment.setSelectedDate(pickDateTime, null);
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_bottom).hide(datePickerFragment).commitAllowingStateLoss();
        datePickerVisible = false;
    }


    public void showTimePicker()
    {
        ParkTimeFragment timeFragment = new ParkTimeFragment();
        timeFragment.setSelectedDate(pickDateTime);
        timeFragment.setDismissListener(new PickCarDismissListener(this));
        timeFragment.setListener(new PickCarInputTextListener(this));
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_top, 0, 0, R.animator.slide_out_top)
                .add(R.id.pick_time_select_layout, timeFragment, "ParkTimeFragment")
                .hide(timeFragment)
                .commitAllowingStateLoss();
        // The fragment is added hidden in one transaction and shown in this second one, which
        // carries the slide-in-from-bottom animation.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_bottom, 0)
                .show(timeFragment)
                .commitAllowingStateLoss();

        timePickerVisible = true;
    }

    public void hideTimePicker()
    {

        // Unlike the date picker, the time picker is removed rather than hidden, so each
        // showTimePicker starts from a new fragment.
        final Fragment timeFragment = getFragmentManager().findFragmentByTag("ParkTimeFragment");
        if (timeFragment != null)
        {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_bottom).remove(timeFragment).commitAllowingStateLoss();
        }
        timePickerVisible = false;
    }

    public void onAirportSelected(AirportModel airport)
    {

        selectAirportFragment.setSelectedAirport(selectedAirport);

    }

    final void updateLoadingState(int code, String message)
    {
        final LoadingFragment loadingFragment = (LoadingFragment) getFragmentManager().findFragmentByTag("LoadingFragment");
        // Acts only while the loading view is still present; once dismissLoading has removed it,
        // errors passed here are dropped.
        if (loadingFragment != null)
        {

            loadingFragment.showErrorByCode(code, message, false);
        }
    }



    private void submitTakingCar(ProgressDialogFragment progressDialog)
    {
        TakingCarRequest takingCarRequest = new TakingCarRequest();
        takingCarRequest.orderNumber = getIntent().getStringExtra("orderNumber");
        // The time is taken as-is from the displayed text.
        takingCarRequest.takingCarTime = pickTimeText.getText().toString();
        takingCarRequest.terminalName = selectedTerminal.terminalName;
        // "".equals(null) is false, so a missing extra passes the first test but fails the null
        // check, and no flight number is set.
        if(!"".equals(getIntent().getStringExtra("fltNum")) && getIntent().getStringExtra("fltNum") != null)
        {
            takingCarRequest.flightNumber = getIntent().getStringExtra("fltNum");
        }

        ParkApi.takeCar(takingCarRequest)
                .subscribe(new PickCarCallback(this, progressDialog), new SubmitOrderErrorAction(this, progressDialog));
    }

    final void submitTakingCarImmediately(ProgressDialogFragment progressDialog)
    {
        // Unlike submitTakingCar, this sends no time or flight number, only the order number and
        // the terminal.
        TakingCaiImmediatelyRequest takingCaiImmediatelyRequest = new TakingCaiImmediatelyRequest();
        takingCaiImmediatelyRequest.orderNumber = getIntent().getStringExtra("orderNumber");
        takingCaiImmediatelyRequest.terminalName = selectedTerminal.terminalName;
        ParkApi.takeCarImmediately(takingCaiImmediatelyRequest)
                .subscribe(new SubmitOrderSuccessAction(this, progressDialog), new TakingCaiErrorAction(this, progressDialog));
    }

    private void confirmPickNow()
    {
        // Nothing is sent here; the user's answer goes to SubmitConfirmListener.
        UiHelper.showConfirmDialog((Context) this, getResources().getString(R.string.confirm_pick_now),
                (UiHelper.ConfirmCallback) new SubmitConfirmListener(this)).show();
    }

    /**
     * Checks run in order, and a dialog is shown only for the first failure: order number, then
     * terminal name, then pick-up time unless isPickNow is set. For example, isPickNow true with
     * the order and terminal present returns true even when the time text is empty.
     */
    boolean checkPickCarInputs(boolean isPickNow)
    {
        boolean finish = false;
        if(StringUtils.isEmpty(getIntent().getStringExtra("orderNumber")))
        {
            ErrorDialogFragment error = new ErrorDialogFragment();
            error.setMessage(getResources().getString(R.string.order_num_null));
            error.show(getFragmentManager(), "");
        }
        else if(selectedTerminal.terminalName == null || "".equals(selectedTerminal.terminalName))
        {
            ErrorDialogFragment error = new ErrorDialogFragment();
            error.setMessage(getResources().getString(R.string.please_select_terminal));
            error.show(getFragmentManager(), "");
        }
        else if(isPickNow || !StringUtils.isEmpty(pickTimeText.getText().toString()))
        {
            finish = true;
        }
        else
        {
            ErrorDialogFragment error = new ErrorDialogFragment();
            error.setMessage(getResources().getString(R.string.please_select_order_time));
            error.show(getFragmentManager(), "");
        }

        return finish;
    }

    /**
     * The method is public with a single View parameter, which is the shape Android requires for a
     * method named in a layout's android:onClick.
     */
    public void customer_service_click(View view)
    {
        UiHelper.showConfirmDialog((Context) this, getString(R.string.customer_service),
                (UiHelper.ConfirmCallback) new PickCarDialPhoneListener(this)).show();
    }
}
