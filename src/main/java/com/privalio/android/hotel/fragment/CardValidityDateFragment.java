/*
 * Shows a dialog with year and month number pickers for a card validity date. onCreate takes today
 * plus 30 days and keeps that month and year as the earliest choice, along with the device's
 * calendar year. onCreateDialog builds the pickers from those fields and attaches
 * ValidityYearChangeListener, which resets the month range when the year changes. On OK,
 * ValidityConfirmClickListener passes the picked year and month to the listener set through
 * setListener; with no listener set, nothing is reported.
 */
package com.privalio.android.hotel.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Date;

public class CardValidityDateFragment extends DialogFragment {

    public static final String TAG = "CardValidityDateFragment";
    /**
     * Earliest selectable month (1-12) and year, filled in onCreate and read again by
     * ValidityYearChangeListener.
     */
    int month;
    int year;
    /**
     * Calendar year without the 30-day shift; ValidityYearChangeListener compares it with year to
     * decide whether the month floor applies.
     */
    int currentYear;
    CardValidityDateFragment.OnValidityDateSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateTime dateTime = new DateTime(DateUtils.formatDate(new Date()));
        // The 30-day shift can move into the next month or year, e.g. a date late in the final
        // month of a year gives month 1 and a year one higher than currentYear.
        dateTime = dateTime.plusDays(30);
        month = dateTime.getMonth();
        year = dateTime.getYear();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.credit_card_validity_fragment, null);
        NumberPicker yearPicker = (NumberPicker) view.findViewById(R.id.year_picker);
        final NumberPicker monthPicker = (NumberPicker) view.findViewById(R.id.month_picker);
        yearPicker.setMinValue(year);
        // Eleven years are offered, from year through year + 10.
        yearPicker.setMaxValue(year + 10);
        yearPicker.setValue(year);
        yearPicker.setOnValueChangedListener(new ValidityYearChangeListener(CardValidityDateFragment.this, monthPicker));
        // The month picker opens with months before the earliest month removed, matching the
        // starting year shown in the year picker.
        monthPicker.setMinValue(month);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        // Only the positive button has a click listener; Cancel passes null and just closes the
        // dialog.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.credit_card_validity)
                .setView(view)
                .setPositiveButton(R.string.ok, new ValidityConfirmClickListener(CardValidityDateFragment.this, yearPicker, monthPicker))
                .setNegativeButton(R.string.cancel, null).create();
    }

    public void setListener(CardValidityDateFragment.OnValidityDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnValidityDateSelectedListener {
        void onValidityDateSelected(int year, int month);
    }

}
