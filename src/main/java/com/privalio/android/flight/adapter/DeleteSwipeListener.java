package com.privalio.android.flight.adapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.privalio.android.R;
import com.privalio.android.widget.viewAnimator.Techniques;
import com.privalio.android.widget.viewAnimator.ViewAnimatorBuilder;

/**
 * Plays a short attention animation on the trash icon when the swipe layout reports it opened.
 */
class DeleteSwipeListener extends SimpleSwipeListener {
    final DeliveryAddressAdapter adapter;

    DeleteSwipeListener(DeliveryAddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        // 500 ms animation starting after a 100 ms delay.
        ViewAnimatorBuilder.with(Techniques.Tada).duration(500L).delay(100L).playOn(layout.findViewById(R.id.trash));
    }

    @Override
    public void onClose(SwipeLayout layout) {
        super.onClose(layout);
    }
}
