/*
 * Fills in the preferred time of an ApplyChangeFragment when a row is picked from a MaterialDialog
 * list of ChangeModel items.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.flight.ChangeModel;

import java.util.ArrayList;

class ChangeTimeSelectListener implements MaterialDialog.ListCallback {
  final ApplyChangeFragment fragment;
  final ArrayList list;

  ChangeTimeSelectListener(ApplyChangeFragment fragment, ArrayList list) {
    this.fragment = fragment;
    this.list = list;
  }

  @Override
  public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence charSequence) {
    // Both the label and hopeTime take className from the item at position.
    fragment.mTvHopeTime.setText(((ChangeModel) list.get(position)).className);
    fragment.hopeTime = ((ChangeModel) list.get(position)).className;
  }
}
