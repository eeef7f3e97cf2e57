/*
 * Builds a dialog whose custom view holds a spinner of cancel reasons, and reports the chosen
 * index through OnReasonSelectedListener when the user confirms. The spinner and the fragment go
 * to a CancelReasonConfirmCallback, which reads the listener field at confirm time.
 */
package com.privalio.android.user.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;

public class CancelReasonDialogFragment extends DialogFragment {

    /**
     * Stays null until setListener is called; a confirm with no listener only dismisses the
     * dialog.
     */
    CancelReasonDialogFragment.OnReasonSelectedListener listener;

    public CancelReasonDialogFragment() {
    }

    @Override
    @SuppressLint({"InflateParams"})
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        // Inflated with a null parent because the dialog built below supplies the container.
        View view = inflater.inflate(R.layout.hotel_cancel_order_reason, null, false);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        // The adapter is built with the application context rather than the activity, from the
        // cancel_hotel_order_reasons string array.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getActivity().getApplicationContext(), R.array.cancel_hotel_order_reasons, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The callback keeps this fragment rather than the listener itself, so a listener set
        // after the dialog is created is still used.
        return UiHelper.showCustomDialog(this.getActivity(), R.string.cancel_reason_title, view, new CancelReasonConfirmCallback(this, spinner));
    }

    /**
     * May be called before or after the dialog is shown, as long as it is before the user
     * confirms.
     */
    public void setListener(CancelReasonDialogFragment.OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(int position);
    }
}
