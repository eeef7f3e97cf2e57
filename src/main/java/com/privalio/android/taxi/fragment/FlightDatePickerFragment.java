/*
 * Lets the user pick one flight date on the shared date picker layout, with the hour and minute
 * wheels hidden. The seven dates are computed once, when the view is built, into two parallel
 * arrays: a server text and a label. The day wheel index selects the same position in both, and
 * onClick reports that pair before the dismiss listener is called.
 */
package com.privalio.android.taxi.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.privalio.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the date of a flight, from yesterday to five days ahead. OK reports it as "yyyy-MM-dd"
 * for the server and "MM月dd日" to show; OK and cancel then call the dismiss listener.
 */
public class FlightDatePickerFragment extends Fragment implements View.OnClickListener {

    public interface FlightDateSelectListener {
        void onDateSelected(String serverTime, String bookingTime);
    }

    public interface FlightDismissListener {
        void dismiss();
    }

    FlightDateSelectListener selectListener;
    FlightDismissListener dismissListener;
    NumberPicker dayPicker;
    /**
     * dayLabels and days are filled together, so index i in both always names the same day.
     */
    final String[] dayLabels = new String[7];
    final String[] days = new String[7];

    public void setDateSelectListener(FlightDateSelectListener listener) {
        this.selectListener = listener;
    }

    public void setDismissListener(FlightDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_date_picker_fragment, container, false);
        view.findViewById(R.id.taxi_hour_picker).setVisibility(View.GONE);
        view.findViewById(R.id.taxi_minute_picker).setVisibility(View.GONE);
        Calendar day = Calendar.getInstance();
        // Starting one day back makes index 0 yesterday, index 1 today and index 6 five days
        // ahead.
        day.add(Calendar.DAY_OF_MONTH, -1);
        for (int i = 0; i < days.length; i++) {
            days[i] = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
            dayLabels[i] = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayPicker = (NumberPicker) view.findViewById(R.id.taxi_day_picker);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(days.length - 1);
        dayPicker.setDisplayedValues(dayLabels);
        // The wheel opens on index 1, which is today.
        dayPicker.setValue(1);
        view.findViewById(R.id.done).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done && selectListener != null) {
            // Both texts come from the arrays built in onCreateView, so the dates stay those of
            // the moment the view was built even if the day changes while it is shown.
            selectListener.onDateSelected(days[dayPicker.getValue()], dayLabels[dayPicker.getValue()]);
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }
}
