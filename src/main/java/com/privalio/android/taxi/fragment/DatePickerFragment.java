/*
 * Lets the user pick an order time with three wheels: a day wheel whose first entry means now, an
 * hour wheel from 0 to 23, and a minute wheel whose index counts five-minute steps. onClick turns
 * the wheel values into a Calendar for the chosen day and formats it twice. Every button press
 * ends by calling the dismiss listener, so the host can remove the picker.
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
 * Picks the time of a taxi order: "now", or a day of the next three with hour and minute (five
 * minute steps). OK reports the time to the select listener as the server's
 * "yyyy-MM-dd HH:mm:ss" text and a display text ("现在" for both when now is picked); OK and
 * cancel then call the dismiss listener, which takes the picker away.
 */
public class DatePickerFragment extends Fragment implements View.OnClickListener {

    public interface DateSelectListener {
        void onDateSelected(String date, String time);
    }

    public interface DismissListener {
        void dismiss();
    }

    DateSelectListener selectListener;
    DismissListener dismissListener;
    NumberPicker dayPicker;
    NumberPicker hourPicker;
    NumberPicker minutePicker;

    public void setDateSelectListener(DateSelectListener listener) {
        this.selectListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_date_picker_fragment, container, false);
        dayPicker = (NumberPicker) view.findViewById(R.id.taxi_day_picker);
        hourPicker = (NumberPicker) view.findViewById(R.id.taxi_hour_picker);
        minutePicker = (NumberPicker) view.findViewById(R.id.taxi_minute_picker);
        dayPicker.setMinValue(0);
        // Day index 0 is now, 1 is today, 2 is tomorrow and 3 is the day after. The day labels
        // from the resource array must have four entries to match.
        dayPicker.setMaxValue(3);
        dayPicker.setDisplayedValues(getResources().getStringArray(R.array.taxi_order_days));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(11);
        String[] minutes = new String[12];
        for (int i = 0; i < minutes.length; i++) {
            // Index i shows i*5 with two digits: 0 gives "00", 1 gives "05" and 11 gives "55".
            minutes[i] = String.format(Locale.CHINA, "%02d", i * 5);
        }
        minutePicker.setDisplayedValues(minutes);
        view.findViewById(R.id.done).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done && selectListener != null) {
            // When now is picked, the hour and minute wheels are ignored and both texts are the
            // same string resource.
            if (dayPicker.getValue() == 0) {
                selectListener.onDateSelected(getString(R.string.now), getString(R.string.now));
            } else {
                Calendar time = Calendar.getInstance();
                // Day index 1 adds zero days, so it means today. Example: day index 2, hour 14 and
                // minute index 7 give tomorrow at 14:35:00.
                time.add(Calendar.DAY_OF_MONTH, dayPicker.getValue() - 1);
                time.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
                time.set(Calendar.MINUTE, minutePicker.getValue() * 5);
                // Seconds are set to zero; milliseconds are left as they are, but neither format
                // prints them.
                time.set(Calendar.SECOND, 0);
                selectListener.onDateSelected(
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time.getTime()),
                        new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(time.getTime()));
            }
        }
        // Reached after both done and cancel, and also when done fires with no select listener, so
        // the picker always goes away on a press.
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }
}
