/*
 * Touch listener that always returns false, so no event is consumed and the view's own touch
 * handling proceeds as usual.
 */
package com.privalio.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

class ParkOrderTouchListener
  implements View.OnTouchListener
{
  final ParkOrderDetailActivity activity;

  ParkOrderTouchListener(ParkOrderDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return false;
  }
}
