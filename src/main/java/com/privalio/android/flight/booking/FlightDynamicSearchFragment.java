/*
 * Presents the flight-number status search: a number field, a date label, a search button and a
 * customer service row. The date comes from the searchModel of the presenter given to
 * setPresenter, so setPresenter must run before the view is created. A valid search starts
 * FlightDynamicListActivity with the number and the date in two formats. Tapping the date overlays
 * a DatePickerFragment, and hideDatePicker removes it.
 */
package com.privalio.android.flight.booking;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.flight.activity.FlightDynamicListActivity;
import com.privalio.android.flight.model.FlightDynamicSearchModel;
import com.privalio.android.flight.order.FlightDateLabelPresenter;
import com.privalio.android.flight.order.FlightDynamicPresenter;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.helper.UiHelper;

/**
 * Search form for flight status by flight number and date; the date is shared with the route
 * search.
 */
public class FlightDynamicSearchFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "FlightDynamicSearchFragment";
    FlightDateLabelPresenter presenter;
    FlightDynamicSearchModel searchModel;
    private EditText flightNoEdit;
    private TextView dateText;
    private DatePickerFragment datePicker;

    public void setPresenter(FlightDateLabelPresenter presenter) {
        this.presenter = presenter;
        // Only the reference is kept, so a date chosen elsewhere on the same model appears here
        // after refresh.
        this.searchModel = presenter.searchModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_dynamic_search_fragment, container, false);
        flightNoEdit = (EditText) view.findViewById(R.id.flight_number);
        dateText = (TextView) view.findViewById(R.id.date);
        dateText.setOnClickListener(this);
        view.findViewById(R.id.search_btn).setOnClickListener(this);
        View phoneLayout = view.findViewById(R.id.phone_layout);
        phoneLayout.setOnClickListener(this);
        // The phone row is hidden when the service phone is an empty string.
        if (CorpUtils.getServicePhone(getActivity()).equals("")) {
            phoneLayout.setVisibility(View.GONE);
        }
        refreshDateText();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date:
                showDatePicker();
                break;
            case R.id.search_btn:
                search();
                break;
            case R.id.phone_layout:
                UiHelper.showConfirmDialog(getActivity(), getString(R.string.customer_service),
                        new RoundTripServicePhoneDialListener(this)).show();
                break;
        }
    }

    /**
     * Picks up a date chosen on the other page.
     */
    public void refresh() {
        // dateText is null until onCreateView runs, so an earlier refresh is skipped; onCreateView
        // fills in the text itself.
        if (dateText != null) {
            refreshDateText();
        }
    }

    void refreshDateText() {
        dateText.setText(presenter.buildDateText(getActivity()));
    }

    private void search() {
        String flightNo = flightNoEdit.getText().toString().trim();
        // A number shorter than three characters after trimming is refused with an inline error;
        // e.g. " CA" trims to "CA" and fails.
        if (flightNo.length() < 3) {
            flightNoEdit.setError(getString(R.string.flight_dynamic_number_error));
            return;
        }
        Intent intent = new Intent(getActivity(), FlightDynamicListActivity.class);
        intent.putExtra("id", "flightNoSearch");
        // The number passes through capitalizeHead before it is sent.
        intent.putExtra("flightNo", FlightDynamicPresenter.capitalizeHead(flightNo));
        // Both date extras come from the same departDate, one as date4j's YYYY-MM-DD and one in
        // the Chinese year-month-day form.
        intent.putExtra("date", searchModel.departDate.format("YYYY-MM-DD"));
        intent.putExtra("mydate", searchModel.departDate.format("YYYY年MM月DD日"));
        startActivity(intent);
    }

    private void showDatePicker() {
        datePicker = new DatePickerFragment();
        datePicker.setType(DatePickerFragment.TYPE_SPECIAL_B);
        datePicker.setDismissListener(new RoundTripDatePickerCancelListener(this));
        datePicker.setRangeListener(new RoundTripDatePickerSelectListener(this));
        // The picker opens in single or range mode according to isSingleTrip, with the current
        // depart and return dates preselected.
        datePicker.setSingleChoice(searchModel.isSingleTrip);
        datePicker.setSelectedRange(searchModel.departDate, searchModel.returnDate);
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, but the change can then be lost on restore.
        getFragmentManager().beginTransaction().add(R.id.date_picker_layout11, datePicker)
                .commitAllowingStateLoss();
    }

    public void hideDatePicker() {
        // datePicker is cleared after removal, so a second call does nothing; the slide animation
        // applies only to this removal.
        if (datePicker != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_bottom)
                    .remove(datePicker).commitAllowingStateLoss();
            datePicker = null;
        }
    }
}
