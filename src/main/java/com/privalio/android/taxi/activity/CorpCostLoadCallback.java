/*
 * Receives the corporate cost-center response from an RxJava subscription, caches it in memory,
 * and hands the first cost center's items to TaxiPickAirportActivity before telling it they are
 * loaded.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.account.CostCenterModel;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.device.ResponseCache;

import rx.functions.Action1;

class CorpCostLoadCallback implements Action1 {
    final TaxiPickAirportActivity activity;

    CorpCostLoadCallback(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 delivers an Object, so any other response type fails here with a
        // ClassCastException.
        handleCostCenters((GetCorpCostResponse) o);
    }

    /**
     * Caches the response under its class name and uses only the first cost center's items; an
     * empty costCenters list throws.
     */
    public void handleCostCenters(GetCorpCostResponse res) {
        // Keyed by the class's full name, so readers find it under
        // GetCorpCostResponse.class.getName(); it is cached before get(0), so even an empty
        // response is stored.
        ResponseCache.getInstance().putInMemory(res.getClass().getName(), res);
        CostCenterModel costCenter = res.costCenters.get(0);
        // Filled first so the field is already set when onCostCentersLoaded runs.
        activity.costCenterItems = costCenter.selecteItems;
        activity.onCostCentersLoaded();
    }
}
