/*
 * Shows a MaterialDialog with the name-input instruction title, the flight instruction text and an
 * OK button; no button callback is attached.
 */
package com.privalio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

public class NameInputDialogFragment extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
    builder.title(R.string.name_input_instruction_title);
    // A negative color is set, but no negative text is given, so only the positive button appears.
    builder.negativeColorRes(R.color.blue);
    builder.positiveColorRes(R.color.blue);
    builder.positiveText(R.string.ok);
    builder.content(R.string.name_input_flight_instruction);
    MaterialDialog dialog = builder.build();
    return dialog;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Registers the destroyed dialog fragment with the application's ref watcher.
    MiutripApplication.getRefWatcher(getActivity()).watch(this);
  }
}
