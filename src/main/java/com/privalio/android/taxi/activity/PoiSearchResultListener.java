/*
 * Applies a place picked from search results to the departure or destination, then leaves search
 * mode. It also drops both cached estimates and reloads an estimate once both ends are set.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.privalio.android.R;
import com.privalio.android.taxi.adapter.PoiSearchDialog;

class PoiSearchResultListener implements PoiSearchDialog.PoiSelectListener {
    final TaxiFillOrderActivity activity;

    PoiSearchResultListener(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSelected(PoiItem selectedPoiItem) {
        activity.inSearchMode = false;
        activity.mLayoutSearchList.setVisibility(View.GONE);
        if (activity.isDepartMode) {
            activity.mTvFromAddress.setText(selectedPoiItem.toString());
            activity.fromPoi = selectedPoiItem;
        } else {
            activity.toPoi = selectedPoiItem;
            activity.mTvToAddress.setText(selectedPoiItem.toString());
        }
        // Any new address clears both cached estimates, so company and private prices must be
        // fetched again.
        activity.typeLoaded = true;
        activity.needEstimate = true;
        activity.companyEstimate = null;
        activity.privateEstimate = null;
        // Until both points exist, only the submit button is refreshed and no estimate is
        // requested.
        if (activity.fromPoi != null && activity.toPoi != null) {
            activity.loadEstimate();
        }
        activity.refreshSubmitButton();
        // Hides the keyboard and restores the fill_order title.
        activity.hideInput(activity.mEditSearchView);
        activity.getSupportActionBar().setTitle(activity.getString(R.string.fill_order));
    }
}
