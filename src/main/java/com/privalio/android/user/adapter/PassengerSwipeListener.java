/*
 * Whenever a passenger row's swipe layout opens, plays the Tada animation on the trash view inside
 * that layout, lasting 500 ms and starting after a 100 ms delay.
 */
package com.privalio.android.user.adapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.privalio.android.R;
import com.privalio.android.widget.viewAnimator.Techniques;
import com.privalio.android.widget.viewAnimator.ViewAnimatorBuilder;

class PassengerSwipeListener extends SimpleSwipeListener {
    final PassengerAdapter adapter;

    PassengerSwipeListener(PassengerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
            public void onOpen(SwipeLayout swipeLayout) {
        ViewAnimatorBuilder.with(Techniques.Tada)
                .duration(500)
                .delay(100)
                .playOn(swipeLayout.findViewById(R.id.trash));
    }

}
