/*
 * Animation listener that reacts only to the end of an animation, calling onOrderAnimationEnd on
 * the order activity; start and repeat events do nothing.
 */
package com.privalio.android.taxi.activity;

import android.view.animation.Animation;

class OrderAnimationListener implements Animation.AnimationListener {
        final TaxiOrderActivity activity;

        OrderAnimationListener(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            activity.onOrderAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
