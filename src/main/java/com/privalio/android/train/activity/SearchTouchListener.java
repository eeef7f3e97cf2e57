/*
 * Watches touches on the search screen. Unless the screen is closing, a touch below the search
 * content sets a slide-out-top exit animation.
 */
package com.privalio.android.train.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privalio.android.R;

class SearchTouchListener implements View.OnTouchListener
{
    final TrainSearchActivity activity;

    SearchTouchListener(TrainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.isClosing)
        {
            if (event.getY() > activity.serachCntent.getBottom())
            {
                // This only sets the animation for the next transition; it doesn't close the
                // screen.
                activity.overridePendingTransition(0, R.animator.slide_out_top);
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false;
    }
}
