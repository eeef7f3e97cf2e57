/*
 * Shows a one-button instruction dialog about name input for ordinary passengers, built with
 * MaterialDialog, and hands itself to the application's ref watcher once destroyed.
 */
package com.privalio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

public class CommonInstructionDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.name_input_instruction_title);
        builder.positiveText(R.string.ok);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        builder.content(R.string.name_input_common_instruction);
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the fragment's own teardown is done first. getActivity
        // still returns the activity here because onDestroy comes before onDetach.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
