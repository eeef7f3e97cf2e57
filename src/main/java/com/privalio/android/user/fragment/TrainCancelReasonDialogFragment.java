/*
 * Builds a dialog whose content is a spinner of cancel reasons and hands confirmation to a
 * CancelReasonCallback built with this fragment, the adapter and the spinner. A caller may
 * register a ReasonListener beforehand through setReasonListener. It is kept in reasonListener on
 * this fragment, which the callback receives.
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

/**
 * Dialog that asks for a cancel reason from a spinner filled from
 * R.array.cancel_train_order_reasons.
 */
public class TrainCancelReasonDialogFragment extends DialogFragment {

    /**
     * Package-visible, and null until setReasonListener is called.
     */
    ReasonListener reasonListener;

    @Override
    @SuppressLint("InflateParams")
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用自定义的view作为Dialog的contentview
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the dialog supplies the container; the lint warning
        // is suppressed for this.
        View contentView =
                inflater.inflate(R.layout.hotel_cancel_order_reason, null, false);
        // The layout must contain a Spinner with id spinner, or the cast or the setAdapter call
        // fails.
        Spinner spinner = (Spinner) contentView.findViewById(R.id.spinner);
        // The application context is used for the adapter, so the adapter holds no Activity.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity()
                        .getApplicationContext(), R.array.cancel_train_order_reasons,
                R.layout.spinner_item);
        // Closed and open spinner rows use separate item layouts.
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // The confirm callback reads the spinner's current selection, so it needs both the spinner
        // and the adapter.
        spinner.setAdapter(adapter);

        // 使用UiHelper来构造对话框
        return UiHelper.showCustomDialog(getActivity(), R.string.cancel_reason_title, contentView,
                new CancelReasonCallback(this, adapter, spinner));
    }

    /** 设置选择原因完毕回调 */
    public void setReasonListener(ReasonListener listener) {
        // Optional; if it is never set, confirming only closes the dialog.
        reasonListener = listener;
    }

    /** 选择原因完成的回调 */
    public interface ReasonListener {
        public void onReasonSelected(String reason);
    }
}
