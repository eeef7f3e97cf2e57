package com.privalio.android.hotel.fragment;

import android.widget.NumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button callback for the hour picker. It reports the chosen value or dismisses the dialog.
 */
class HourPickerDialogCallback extends MaterialDialog.ButtonCallback {

    /**
     * The Picker.
     */
    final NumberPicker picker;
    /**
     * The Hour picker dialog fragment.
     */
    final HourPickerDialogFragment fragment;

    /**
     * Instantiates a new Hour picker dialog callback.
     *
     * @param HourPickerDialogFragment the hour picker dialog fragment
     * @param picker                   the picker
     */
    HourPickerDialogCallback(HourPickerDialogFragment HourPickerDialogFragment, NumberPicker picker) {
        this.fragment = HourPickerDialogFragment;
        this.picker = picker;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        // This override dismisses the dialog explicitly.
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        if (fragment.listener != null) {
            // Reports the raw picker value from startHour..30, not a position in the list. Values
            // of 24 or more mean the next day.
            fragment.listener.onHourSelected(picker.getValue());
        }
    }
}
