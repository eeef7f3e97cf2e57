/*
 * Opens the flight dynamic list screen for a flight tapped in the schedule list, passing the
 * flight number and take-off day as intent extras.
 */
package com.privalio.android.fragment;

import android.content.Intent;

import com.privalio.android.flight.activity.FlightDynamicListActivity;
import com.privalio.android.user.adapter.TravelScheduleAdapter;

import hirondelle.date4j.DateTime;

class FlightDynamicClickListener implements TravelScheduleAdapter.FlightDynamicListener {

  FlightDynamicClickListener(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;

  @Override
  public void onDynamicLoaded(String flightNo, DateTime takeOffDay) {
    // date4j pattern giving a numeric year-month-day string for the date extra; mydate carries the
    // same day with Chinese year, month and day markers for display.
    String dateStr = takeOffDay.format("YYYY-MM-DD");
    Intent intent = new Intent(host.getActivity(), FlightDynamicListActivity.class);
    intent.putExtra("flightNo", flightNo);
    intent.putExtra("mydate", takeOffDay.format("YYYY" + "年" + "MM" + "月" + "DD" + "日"));
    intent.putExtra("date", dateStr);
    intent.putExtra("id", "travel");
    host.startActivity(intent);
  }
}
