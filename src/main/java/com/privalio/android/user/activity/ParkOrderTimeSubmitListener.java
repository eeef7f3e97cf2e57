/*
 * Handles a chosen order date and time by recording both on the parking order activity and opening
 * a non-cancelable progress dialog. It then hands that dialog to either takeBooking or
 * doDelayAndPay, depending on the activity's isSecondaryFlow flag.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.epark.fragment.ParkOrderTimeFragment;
import com.privalio.android.fragment.ProgressDialogFragment;

import hirondelle.date4j.DateTime;

class ParkOrderTimeSubmitListener implements ParkOrderTimeFragment.OnTimeSelectedListener {
  final ParkOrderDetailActivity activity;

  ParkOrderTimeSubmitListener(ParkOrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onOrderTimeSelected(DateTime date, String time)
  {
    this.activity.selectedDate = date;
    this.activity.selectedTime = time;
    ProgressDialogFragment dialog = new ProgressDialogFragment();
    // Non-cancelable so the user cannot dismiss the dialog while the request it tracks is running.
    dialog.setCancelable(false);
    dialog.setMessage(this.activity.getString(R.string.submit));
    dialog.show(this.activity.getFragmentManager(), "");
    if (this.activity.isSecondaryFlow)
    {
      this.activity.takeBooking(dialog);
    }
    else
    {
      this.activity.doDelayAndPay(dialog);
    }
  }
}
