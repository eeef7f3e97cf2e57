/*
 * Touch listener that returns true, so each touch on its view counts as consumed and the view's
 * own touch handling does not get it.
 */
package com.privalio.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final UserInfoModifyActivity activity;

    ConsumeTouchListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
