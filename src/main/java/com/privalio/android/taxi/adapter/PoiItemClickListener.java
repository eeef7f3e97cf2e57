/*
 * Click handler for POI rows: takes the PoiItem stored as the clicked view's tag and hands it to
 * the dialog's listener when one is set.
 */
package com.privalio.android.taxi.adapter;

import android.view.View;

import com.amap.api.services.core.PoiItem;

class PoiItemClickListener implements View.OnClickListener {
    final PoiSearchDialog dialog;

    PoiItemClickListener(PoiSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PoiItem item = (PoiItem)v.getTag();
        if (dialog.listener != null)
            dialog.listener.onPoiSelected(item);
    }
}
