/*
 * Click handler for one prepay menu row; it keeps its row position and passes it to the adapter's
 * selectOption.
 */
package com.privalio.android.hotel.adapter;

import android.view.View;

class PrepayMenuClickListener implements View.OnClickListener {
    final PrepayMenuAdapter adapter;
    final  int position;

    PrepayMenuClickListener(PrepayMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectOption(position);
    }
}
