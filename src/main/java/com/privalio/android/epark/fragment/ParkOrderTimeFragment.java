/*
 * The chosen date and time live in fields that the host may set before or after the view exists.
 * Setters store the value and touch a text view only when it is bound, and onCreateView re-applies
 * whatever was stored. The host activity must implement PickerHost, because the date and time rows
 * cast it. After a picker returns, the host reports back through setSelectedDate or setTimeText,
 * and confirm hands the pair to the listener.
 */
package com.privalio.android.epark.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.R;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.Date;

/**
 * The order time form: a date row and a time row, each opening the host's picker, and confirm.
 * Mode 4 is the pick-up time; any other mode the parking time.
 */
public class ParkOrderTimeFragment extends Fragment {
    public interface OnTimeSelectedListener {
        void onOrderTimeSelected(DateTime date, String time);
    }

    /**
     * The screen that shows the date and time pickers for this form.
     */
    public interface PickerHost {
        void showDatePicker();

        void showTimePicker();
    }

    @Bind(R.id.title)
    TextView titleText;
    @Bind(R.id.date_view)
    TextView dateText;
    @Bind(R.id.time_view)
    TextView timeText;

    int mode;
    DateTime selectedDate;
    /**
     * Starts as "" rather than null because confirm calls isEmpty on it; setSelectedTime maps a
     * null time to "" for the same reason.
     */
    String time = "";
    OnTimeSelectedListener listener;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Changes only the fields, which suits a call before onCreateView; that method then displays
     * both values.
     */
    public void setSelectedTime(DateTime date, String time) {
        selectedDate = date;
        this.time = time == null ? "" : time;
    }

    public void setTimePickListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(DateTime date) {
        selectedDate = date;
        if (dateText != null) {
            dateText.setText(DateUtils.formatDate(DateUtils.toDate(date)));
        }
    }

    public void setTimeText(String time) {
        this.time = time;
        if (timeText != null) {
            timeText.setText(time);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.park_order_time_layout, container, false);
        ButterKnife.bind(this, view);
        // Any mode other than 4, including the default 0, shows the parking-time title.
        titleText.setText(mode == 4 ? R.string.trainpark_pick_time : R.string.trainpark_park_time);
        if (selectedDate == null) {
            // With no date given, the form defaults to today: the current date is formatted by
            // DateUtils and parsed back into a DateTime.
            selectedDate = new DateTime(DateUtils.formatDate(new Date()));
        }
        setSelectedDate(selectedDate);
        setTimeText(time);
        return view;
    }

    @OnClick(R.id.date_view)
    void selectDate() {
        ((PickerHost) getActivity()).showDatePicker();
    }

    @OnClick(R.id.time_view)
    void selectTime() {
        ((PickerHost) getActivity()).showTimePicker();
    }

    @OnClick(R.id.confirm_btn)
    void confirm() {
        // An empty time means none was picked, so an error dialog asks for one and the listener is
        // not called.
        if (time.isEmpty()) {
            ErrorDialogFragment error = new ErrorDialogFragment();
            error.setMessage(getString(R.string.please_select_order_time));
            error.show(getFragmentManager(), "");
        } else if (listener != null) {
            listener.onOrderTimeSelected(selectedDate, time);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
