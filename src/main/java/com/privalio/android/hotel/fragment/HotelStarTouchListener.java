package com.privalio.android.hotel.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Fires onTouchOutside when a touch lands above the content panel.
 */
class HotelStarTouchListener implements View.OnTouchListener {

    final HotelStarFragment fragment;
    final View contentView;

    /**
     * Instantiates a new Hotel star touch listener.
     *
     * @param HotelStarFragment the Hotel star fragment
     * @param contentView       the content view
     */
    HotelStarTouchListener(HotelStarFragment HotelStarFragment, View contentView) {
        this.fragment = HotelStarFragment;
        this.contentView = contentView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only event Y is compared, using the root view's coordinates against contentView's top
        // edge. Touches beside or below the panel are not counted as outside.
        if (event.getY() < contentView.getTop()) {
            if (fragment.touchOutsideListener != null) {
                fragment.touchOutsideListener.onTouchOutside();
            }
        }
        // Returning false leaves the touch unconsumed, so the content views still get their
        // events.
        return false;
    }
}
