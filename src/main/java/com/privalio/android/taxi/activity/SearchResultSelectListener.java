/*
 * Applies a POI picked from the search results. On the see-off tab it becomes the trip start, and
 * on the pick-up tab it becomes the destination; its text goes into that tab's field. Then the
 * search list and keyboard close, the title and flag return to the form, and the form and price
 * refresh.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.privalio.android.R;
import com.privalio.android.taxi.adapter.PoiSearchDialog;

class SearchResultSelectListener implements PoiSearchDialog.PoiSelectListener {

    final PickAirportInitCallback presenter;

    SearchResultSelectListener(PickAirportInitCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPoiSelected(PoiItem poiItem) {
        // Start and end POIs are separate activity fields, so a pick on one tab leaves the other
        // tab's point unchanged.
        if(this.presenter.activity.isSeeOff){
            this.presenter.activity.startPoi = poiItem;
            this.presenter.activity.pagerAdapter.getSeeOffFragment().setStart(this.presenter.activity.startPoi.toString());
        }
        else{
            this.presenter.activity.endPoi = poiItem;
            // The fragment shows the POI's toString(), which PickAirportSearchTextWatcher compares against
            // to skip a new search.
            this.presenter.activity.pagerAdapter.getPickUpFragment().setDestination(this.presenter.activity.endPoi.toString());
        }

        this.presenter.activity.mLayoutSearchList.setVisibility(View.GONE);
        this.presenter.activity.getSupportActionBar().setTitle(this.presenter.activity.getString(R.string.taxi_order_type2));
        this.presenter.activity.isSearchListShown = false;
        this.presenter.activity.hideInput(this.presenter.activity.mEditSearchView);
        this.presenter.activity.refreshOrderForm();
        this.presenter.activity.refreshPrice(true);
    }
}
