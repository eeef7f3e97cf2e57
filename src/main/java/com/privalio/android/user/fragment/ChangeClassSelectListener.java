/*
 * Fills in the cabin class choice of an ApplyChangeFragment when a row is picked from a
 * MaterialDialog list of ChangeModel items.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.flight.ChangeModel;

import java.util.ArrayList;

class ChangeClassSelectListener implements MaterialDialog.ListCallback {
  final ApplyChangeFragment fragment;
  final ArrayList classes;

  ChangeClassSelectListener(ApplyChangeFragment fragment, ArrayList classes) {
    this.fragment = fragment;
    this.classes = classes;
  }

  @Override
  public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence charSequence) {
    // The text view shows className while hopeClass stores changeClass, so the visible label and
    // the kept value come from different fields of the same item.
    fragment.mTvHopeClass.setText(((ChangeModel) classes.get(position)).className);
    fragment.hopeClass = ((ChangeModel) classes.get(position)).changeClass;
  }
}
