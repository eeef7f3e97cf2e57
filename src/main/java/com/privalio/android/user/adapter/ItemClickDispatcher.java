/*
 * Forwards a click to the owning adapter's listener, together with the position captured at
 * construction. Does nothing when no listener is set.
 */
package com.privalio.android.user.adapter;

import android.view.View;

class ItemClickDispatcher implements View.OnClickListener {
    final FlightChangeAdapter owner;
    final int position;

    ItemClickDispatcher(FlightChangeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(v, position);
        }
    }
}
