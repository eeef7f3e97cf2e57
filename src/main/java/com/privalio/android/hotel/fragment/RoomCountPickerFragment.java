/*
 * Dialog with a NumberPicker for choosing a room count, where each entry is labelled as the number
 * followed by a room suffix. setRange must be called before showing. On confirm,
 * RoomCountPickerCallback passes the value to the OnCountSelectedListener.
 */
package com.privalio.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.NumberPicker;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;

public class RoomCountPickerFragment extends DialogFragment {

    OnCountSelectedListener callback;
    int minValue;
    int maxValue;
    int value;

    public void setRange(int min, int max, int v) {
        maxValue = max;
        minValue = min;
        value = v;
    }

    @SuppressLint({"InflateParams", "InlinedApi"})
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.number_picker_view, null);

        NumberPicker picker = (NumberPicker) view.findViewById(R.id.number_picker);

        // Built before the range is applied because buildDisplayedValues turns a maxValue of 0
        // into 1, and the picker then uses that corrected maximum.
        final String[] values = buildDisplayedValues();

        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);

        // The picker needs one label per value in the range; an empty array is swapped for a
        // single label for 1.
        picker.setDisplayedValues((values.length == 0) ? new String[]{"1" + getString(R.string.hotel_count_room)} : values);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        return UiHelper.showCustomDialog(getActivity(), R.string.hotel_room_count, view, new RoomCountPickerCallback(this, picker));
    }

    public void setCallback(OnCountSelectedListener callback) {
        this.callback = callback;
    }

    private String[] buildDisplayedValues() {
        // A maximum of 0 becomes 1, so with min 1 and max 0 the result is one label for 1.
        if (0 == maxValue)
            maxValue = 1;

        // Size is max - min + 1: min 1, max 3 gives three labels for 1 to 3, and a maxValue below
        // minValue - 1 makes the size negative and throws.
        String[] values = new String[maxValue - minValue + 1];

        for (int i = minValue; i <= maxValue; ++i) {
            values[i - minValue] = String.valueOf(i) + getString(R.string.hotel_count_room);
        }
        return values;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface OnCountSelectedListener {
        void onCountSelected(int count);
    }
}
