/*
 * Shows a flight rule load failure in the rule dialog by hiding its progress bar and writing the
 * message into its text view.
 */
package com.privalio.android.user.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privalio.android.rx.RequestErrorThrowable;

class FlightRuleErrorHandler implements rx.functions.Action1 {
  final ChangeFlightFragment fragment;
  final ProgressBar progressBar;
  final TextView textView;

  FlightRuleErrorHandler(ChangeFlightFragment fragment, ProgressBar progressBar, TextView textView) {
    this.fragment = fragment;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override public void call(Object object) {
    onRuleError((Throwable) object);
  }

  public void onRuleError(Throwable throwable) {
    // Only RequestErrorThrowable is handled; for any other throwable the dialog is left unchanged.
    if (throwable instanceof RequestErrorThrowable) {
      RequestErrorThrowable error = (RequestErrorThrowable) throwable;
      String errmrg = error.getMessage();
      // An empty message falls back to a fixed literal text.
      if (com.privalio.android.util.StringUtils.isEmpty(errmrg)) {
        errmrg = "获取数据失败";
      }
      progressBar.setVisibility(View.GONE);
      textView.setText(errmrg);
    }
  }
}
