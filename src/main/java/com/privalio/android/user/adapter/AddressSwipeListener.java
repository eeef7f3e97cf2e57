/*
 * Plays a Tada animation on the row's trash view each time a swipe layout opens, running for 500
 * ms after a 100 ms delay. Closing adds nothing beyond what the base SimpleSwipeListener does.
 */
package com.privalio.android.user.adapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SimpleSwipeListener;
import com.privalio.android.R;
import com.privalio.android.widget.viewAnimator.Techniques;
import com.privalio.android.widget.viewAnimator.ViewAnimatorBuilder;

class AddressSwipeListener extends SimpleSwipeListener {
    private AddressAdapter adapter;

    public AddressSwipeListener(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        ViewAnimatorBuilder.with(Techniques.Tada).duration(500L).delay(100L).playOn(layout.findViewById(R.id.trash));
    }

    @Override
    public void onClose(SwipeLayout layout) {
        super.onClose(layout);
    }
}
