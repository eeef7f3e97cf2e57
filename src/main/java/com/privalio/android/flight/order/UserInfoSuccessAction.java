/*
 * Rx success callback for a user-info request that reports success to the FillOrderPresenter
 * listener with a null message; the UserInfoResponse itself is neither stored nor read.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.account.UserInfoResponse;

import rx.functions.Action1;

class UserInfoSuccessAction implements Action1<UserInfoResponse> {

    final FillOrderPresenter presenter;

    UserInfoSuccessAction(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(UserInfoResponse userInfoResponse) {
        handleUserInfo(userInfoResponse);
    }

    public void handleUserInfo(UserInfoResponse userInfoResponse) {
        presenter.listener.onResult(true, null);
    }
}
