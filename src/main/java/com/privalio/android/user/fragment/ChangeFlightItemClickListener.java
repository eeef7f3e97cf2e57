/*
 * Turns taps on a flight row into calls on ChangeFlightFragment, chosen by which child view was
 * tapped.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.user.adapter.FlightChangeAdapter;

class ChangeFlightItemClickListener implements FlightChangeAdapter.OnItemClickListener {
  final ChangeFlightFragment fragment;

  ChangeFlightItemClickListener(ChangeFlightFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View itemView, int position) {
    // Both branches report the row to the host with isChange false; class_layout then closes the
    // fragment, while class_rule keeps it open and shows the rule dialog. Other ids do nothing.
    switch(itemView.getId()) {
      case R.id.class_layout:
        fragment.listener.onItemSelected(false, position);
        fragment.closeFragment();
        break;
      case R.id.class_rule:
        fragment.listener.onItemSelected(false, position);
        fragment.showFlightRule(position);
        break;
    }
  }
}
