/*
 * Click handler for one company-address row. It keeps the bound model and, on a tap, passes it to
 * the adapter's listener, which is read at tap time and skipped when null.
 */
package com.privalio.android.flight.adapter;

import android.view.View;

import com.privalio.android.business.flight.CorpAddressModel;

class CorpAddressClickListener implements View.OnClickListener {
    final CorpAddressAdapter adapter;
    final CorpAddressModel model;

    CorpAddressClickListener(CorpAddressAdapter adapter, CorpAddressModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onCorpAddressSelected(model);
        }
    }
}
