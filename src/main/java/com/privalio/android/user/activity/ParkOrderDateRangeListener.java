/*
 * Applies a date chosen in the date-pick fragment to the parking order screen: the start date
 * becomes both the range start and the selector's selection, and then the data reloads.
 */
package com.privalio.android.user.activity;

import com.privalio.android.epark.fragment.ParkDatePickFragment;

import hirondelle.date4j.DateTime;

class ParkOrderDateRangeListener
  implements ParkDatePickFragment.OnDateSelectedListener
{
  final ParkOrderDetailActivity activity;

  ParkOrderDateRangeListener(ParkOrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDateSelected(DateTime startDate, DateTime endDate)
  {
    this.activity.rangeStartDate = startDate;
    this.activity.timeSelector.setSelectedDate(startDate);
    this.activity.reloadData();
  }
}
