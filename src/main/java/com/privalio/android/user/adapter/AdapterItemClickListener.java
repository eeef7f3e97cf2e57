/*
 * Forwards a click on an item view to the owning ItemClickAdapter's listener, together with the
 * position fixed when this listener was built. Clicks are dropped while that listener is null.
 */
package com.privalio.android.user.adapter;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {
    final ItemClickAdapter adapter;
    final int position;

    AdapterItemClickListener(ItemClickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
