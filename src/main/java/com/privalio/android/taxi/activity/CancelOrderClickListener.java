/*
 * Debounced Butter Knife click listener that forwards a tap on the cancel button to
 * TaxiOrderActivity.cancelOrderBtn, dropping rapid repeat taps.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelOrderClickListener extends DebouncingOnClickListener {
    final TaxiOrderActivity$$ViewBinder viewBinder;
    final TaxiOrderActivity activity;

    CancelOrderClickListener(TaxiOrderActivity$$ViewBinder viewBinder, TaxiOrderActivity activity) {
      this.viewBinder = viewBinder;
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.cancelOrderBtn();
    }
  }
