/*
 * Success callback for the presenter's cost-center request. It stores the response first and then
 * posts "flightDetailCost", so listeners that read corpCostResponse on the event find it filled.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.GetCorpCostResponse;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

class CorpCostLoadSuccessAction implements Action1 {
    final FlightOrderPresenter presenter;

    CorpCostLoadSuccessAction(FlightOrderPresenter p) {
        presenter = p;
    }

    @Override
    public void call(Object o) {
        onCorpCostLoaded((GetCorpCostResponse) o);
    }

    public void onCorpCostLoaded(GetCorpCostResponse o) {
        presenter.corpCostResponse = o;
        Bus.getDefault().post("flightDetailCost");
    }
}
