/*
 * Rx success callback for an insurance request: stores the GetInsuranceResponse on the
 * FillOrderPresenter as insuranceResponse, then tells its listener the result succeeded, with a
 * null message.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.account.GetInsuranceResponse;

import rx.functions.Action1;

class InsuranceSuccessAction implements Action1<GetInsuranceResponse> {

    final FillOrderPresenter presenter;

    InsuranceSuccessAction(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetInsuranceResponse contactResponse) {
        handleInsurance(contactResponse);
    }

    public void handleInsurance(GetInsuranceResponse contactResponse) {
        presenter.insuranceResponse = contactResponse;
        presenter.listener.onResult(true, null);
    }
}
