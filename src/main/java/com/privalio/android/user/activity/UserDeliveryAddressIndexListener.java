/*
 * Scrolls the delivery address list when the side index is touched.
 */
package com.privalio.android.user.activity;

import com.privalio.android.widget.ListIndexView;

class UserDeliveryAddressIndexListener implements ListIndexView.OnIndexTouchListener {

    final UserDeliveryAddressActivity activity;

    UserDeliveryAddressIndexListener(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexTouched(int index) {
        // indexPositions maps an index entry to a list position; for example, an entry holding 15
        // scrolls to item 15.
        activity.recyclerView.scrollToPosition(activity.indexPositions.get(index));
    }
}
