/*
 * Forwards a click to the order activity's onTagViewClick with the view's tag. The tag must be an
 * Integer; a null tag throws when it is unboxed.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final HotelOrderActivity activity;

    TagClickListener(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int since = (Integer) v.getTag();
        activity.onTagViewClick(since);
    }
}
