/*
 * Touch listener that returns false, so touches are not consumed and the view's own touch handling
 * still runs.
 */
package com.privalio.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final UserInfoModifyActivity activity;

    NoOpTouchListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
