/*
 * Rx success callback for a contact request: stores the GetContactResponse on the
 * FillOrderPresenter as contactResponse, and only then tells its listener the result succeeded,
 * with a null message.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.account.GetContactResponse;

import rx.functions.Action1;

class ContactSuccessAction implements Action1<GetContactResponse> {

    final FillOrderPresenter presenter;

    ContactSuccessAction(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetContactResponse contactResponse) {
        handleContact(contactResponse);
    }

    public void handleContact(GetContactResponse contactResponse) {
        presenter.contactResponse = contactResponse;
        presenter.listener.onResult(true, null);
    }
}
