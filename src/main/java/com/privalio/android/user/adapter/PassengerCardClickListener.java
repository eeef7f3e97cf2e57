/*
 * Hands the model captured when its row was bound to the adapter's PassengerSelectListener on
 * click, and does nothing if no select listener is registered.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.business.account.PersonModel;

class PassengerCardClickListener implements View.OnClickListener {

    final PassengerAdapter adapter;
    final PersonModel model;

    PassengerCardClickListener(PassengerAdapter adapter, PersonModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onSelect(model);
        }
    }
}
