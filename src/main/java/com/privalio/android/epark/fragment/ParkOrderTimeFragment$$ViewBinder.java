/*
 * Wires the time form's views for ButterKnife. Each required lookup names its field or method in
 * the text used if the id is missing. The date and time rows are cast into fields and also get
 * listeners that call selectDate and selectTime. unbind clears only the three fields; the click
 * listeners stay on the views.
 */
package com.privalio.android.epark.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class ParkOrderTimeFragment$$ViewBinder<T extends ParkOrderTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.date_view, "field 'dateText' and method 'selectDate'");
    target.dateText = finder.castView(view, R.id.date_view, "field 'dateText'");
    view.setOnClickListener(new SelectDateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.time_view, "field 'timeText' and method 'selectTime'");
    target.timeText = finder.castView(view, R.id.time_view, "field 'timeText'");
    view.setOnClickListener(new SelectTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'confirm'");
    // confirm_btn has no field, so only its listener is set.
    view.setOnClickListener(new ConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.dateText = null;
    target.timeText = null;
  }
}
