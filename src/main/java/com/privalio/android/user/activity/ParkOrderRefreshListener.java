/*
 * Reloads the parking order screen's data each time the date-pick fragment reports that it has
 * closed.
 */
package com.privalio.android.user.activity;

import com.privalio.android.epark.fragment.ParkDatePickFragment;

class ParkOrderRefreshListener
  implements ParkDatePickFragment.OnCloseListener
{
  final ParkOrderDetailActivity activity;

  ParkOrderRefreshListener(ParkOrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClose()
  {
    this.activity.reloadData();
  }
}
