/*
 * Wraps a MaterialDialog with a title, a message and an OK button in a DialogFragment. The two
 * strings are carried through onSaveInstanceState, so a recreated fragment rebuilds the same
 * dialog.
 */
package com.privalio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

/**
 * A plain message dialog with a single OK button. setContent must be called before the dialog is
 * shown.
 */
public class TitledMessageDialogFragment extends DialogFragment {
    String message;
    String title;
    /**
     * Only stores the strings. They take effect at the next onCreateDialog, so calling this while
     * the dialog is already showing does not change the text on screen.
     */
    public void setContent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title and message are restored from the saved state if the fragment is recreated
        // after a configuration change.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title((CharSequence) title);
        builder.positiveText(R.string.ok);
        builder.content(message);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        MaterialDialog dialog = builder.build();
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreateDialog; otherwise a recreated dialog
        // would show a null title and message.
        outState.putString("title", title);
        outState.putString("message", message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registers this dialog with the leak watcher when it is destroyed.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
