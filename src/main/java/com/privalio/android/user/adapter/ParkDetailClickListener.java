/*
 * Sends a tap on a detail row's time icon to pickTime on the activity stored in the
 * ParkDetailAdapter.
 */
package com.privalio.android.user.adapter;

import android.view.View;

class ParkDetailClickListener implements View.OnClickListener {
    final ParkDetailAdapter adapter;

    ParkDetailClickListener(ParkDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.pickTime();
    }
}
