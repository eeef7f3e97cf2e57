/*
 * Dialog for choosing an hour from startHour up to 30, where 24 to 30 stand for 00:00 to 06:00 of
 * the next day. setHourRange must be called before the dialog is built. HourPickerDialogCallback
 * passes the raw picker value, not the label, to the listener when OK is pressed.
 */
package com.privalio.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

import java.util.ArrayList;

public class HourPickerDialogFragment extends DialogFragment {

    /**
     * Initial picker value; set through setHourRange together with startHour.
     */
    int selectedHour;
    int startHour;
    String title = "";
    OnHourSelectedListener listener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    @SuppressLint({"InlinedApi", "InflateParams"})
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.number_picker_view, null);
        NumberPicker picker = (NumberPicker) view.findViewById(R.id.number_picker);
        ArrayList<String> datas = new ArrayList<>();
        // One label for each value from startHour to 30, so the label count equals the picker
        // range. For example, 9 becomes "9:00" and 26 becomes "0" + 2 + ":00", which is "02:00".
        for (int i = startHour; i <= 30; i++) {
            if (i > 23) {
                datas.add("0" + (i - 24) + ":00");
            } else {
                datas.add(i + ":00");
            }
        }
        // Min and max are set before the labels so the label array lines up with the range; label
        // index 0 belongs to startHour.
        picker.setMinValue(startHour);
        picker.setMaxValue(30);
        picker.setValue(selectedHour);
        picker.setDisplayedValues(datas.toArray(new String[datas.size()]));
        // Blocking descendant focus keeps the picker's text field from being edited, so values
        // change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title((CharSequence) title);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        builder.customView(view, false);
        // The callback keeps the picker so it can read its value when the positive button is
        // pressed.
        builder.callback(new HourPickerDialogCallback(HourPickerDialogFragment.this, picker));
        return builder.build();
    }

    public void setHourRange(int startHour, int selectedHour) {
        this.selectedHour = selectedHour;
        this.startHour = startHour;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(OnHourSelectedListener listener) {
        // Optional; HourPickerDialogCallback checks it for null. The value it receives is raw,
        // e.g. 26 for "02:00".
        this.listener = listener;
    }

    /**
     * The interface On hour selected listener.
     */
    public interface OnHourSelectedListener {
        /**
         * On hour selected.
         *
         * @param hourIndex the hour index
         */
        void onHourSelected(int hourIndex);
    }
}
