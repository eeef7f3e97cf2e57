/*
 * Collects a ticket change request for one flight order and sends it. The host sets the order
 * before the view is built. onCreateView binds the views, fills the ChangeFlightManager option
 * lists and draws one check box per passenger. The date comes back through setDate, while time,
 * airline and class come from list dialogs whose callbacks receive the option lists. The hope
 * fields and selectedPassengers hold the choices until applay checks them and builds a
 * ChangeTicketRequest.
 */
package com.privalio.android.user.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.flight.ChangeTicketRequest;
import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.business.flight.FlightOrderPassengerModel;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.activity.FlightOrderDetailActivity;
import com.privalio.android.user.api.ChangeFlightManager;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

/**
 * 申请改签, shown over the flight order: the hoped-for date, time, airline and class, and the
 * passengers to change.
 */
public class ApplyChangeFragment extends Fragment {

    @Bind(R.id.hope_date) TextView mTvHopeDate;
    @Bind(R.id.hope_time) TextView mTvHopeTime;
    @Bind(R.id.hope_airline) TextView mTvHopeAirLine;
    @Bind(R.id.hope_class) TextView mTvHopeClass;
    @Bind(R.id.flight_change_passenger) LinearLayout mPassengerLayout;

    /**
     * Must be set through setOrder before onCreateView, because refreshPassengers reads its
     * passengers there.
     */
    FlightOrderModel order;
    ChangeFlightManager options;
    /**
     * Stays null until setDate runs, and applay refuses to submit while it is null.
     */
    DateTime hopeDate;
    /**
     * Time, airline and class start empty and are sent empty if never chosen; only the date and at
     * least one passenger are required.
     */
    String hopeTime = "";
    String hopeAirLine = "";
    String hopeClass = "";
    /**
     * Membership is tested with contains, so which check boxes start ticked depends on how
     * FlightOrderPassengerModel defines equals.
     */
    ArrayList<FlightOrderPassengerModel> selectedPassengers = new ArrayList<>();

    public void setOrder(FlightOrderModel order) {
        this.order = order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apply_change_fragment, container, false);
        ButterKnife.bind(this, view);
        // The time, airline and class dialogs below read changeModels, airlines and seatClasses
        // from this manager.
        options = new ChangeFlightManager(getActivity());
        options.loadAirlines();
        options.loadChangeClasses();
        options.loadSeatClasses();
        refreshPassengers();
        return view;
    }

    /**
     * Keeps the shown label and the DateTime sent in the request in step; the text is shown as
     * given, while applay formats the date itself.
     */
    public void setDate(String text, DateTime date) {
        mTvHopeDate.setText(text);
        hopeDate = date;
    }

    /**
     * Only works when the fragment sits in a FlightOrderDetailActivity; any other host fails the
     * cast.
     */
    @OnClick(R.id.hope_date)
    public void seclectHopeDate() {
        ((FlightOrderDetailActivity) getActivity()).showDatePicker();
    }

    @OnClick(R.id.hope_time)
    public void seclectHopeTime() {
        // The callback gets the same list the item names were made from, so a picked position can
        // be mapped back to its model.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.user_hope_time_title)
                .items(ChangeFlightManager.classNames(options.changeModels))
                .itemsCallback(new ChangeTimeSelectListener(this, options.changeModels))
                .show();
    }

    @OnClick(R.id.hope_airline)
    public void seclectHopeAirLine() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.user_hope_airline)
                .items(options.airlineNames())
                .itemsCallback(new AirlineSelectListener(this, options.airlines))
                .show();
    }

    @OnClick(R.id.hope_class)
    public void seclectHopeClass() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.user_hope_class)
                .items(ChangeFlightManager.classNames(options.seatClasses))
                .itemsCallback(new ChangeClassSelectListener(this, options.seatClasses))
                .show();
    }

    final void refreshPassengers() {
        // Clears first so a rerun rebuilds the rows instead of adding duplicates; each box starts
        // ticked only if its passenger is already selected.
        mPassengerLayout.removeAllViews();
        for (FlightOrderPassengerModel passenger : order.passengers) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) LayoutInflater.from(getActivity())
                    .inflate(R.layout.user_passenger_check_item, mPassengerLayout, false);
            checkBox.setText(passenger.passengerName);
            checkBox.setChecked(selectedPassengers.contains(passenger));
            checkBox.setOnClickListener(new PassengerToggleClickListener(this, passenger));
            mPassengerLayout.addView(checkBox);
        }
    }

    @OnClick(R.id.submit_btn)
    public void applay() {
        // The date is checked before the passengers, so with neither chosen only the date message
        // shows.
        String error = null;
        if (hopeDate == null) {
            error = getString(R.string.user_select_change_date);
        } else if (selectedPassengers.isEmpty()) {
            error = getString(R.string.user_select_change_passenger);
        }
        if (error != null) {
            ErrorDialogFragment dialog = new ErrorDialogFragment();
            dialog.setMessage(error);
            dialog.show(getFragmentManager(), "");
            return;
        }
        ProgressDialogFragment loadingDialog = UiHelper.showLoadingFragment(getActivity(), getString(R.string.submit_apply));
        ChangeTicketRequest request = new ChangeTicketRequest();
        request.orderId = order.id;
        // Only passenger names go to the server, in the order they were selected.
        request.passengers = new ArrayList<>();
        for (FlightOrderPassengerModel passenger : selectedPassengers) {
            request.passengers.add(passenger.passengerName);
        }
        // date4j pattern giving a four-digit year, two-digit month and two-digit day joined by
        // hyphens.
        request.expDate = hopeDate.format("YYYY-MM-DD");
        request.expTime = hopeTime;
        request.expAirline = hopeAirLine;
        request.expClass = hopeClass;
        // Both result handlers get the loading dialog shown above, which this method itself never
        // closes.
        FlightApi.changeTicket(request)
                .subscribe(new ChangeTicketSuccessHandler(this, loadingDialog), new ChangeTicketErrorHandler(this, loadingDialog));
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, so refreshPassengers or setDate called after this would
        // fail.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
