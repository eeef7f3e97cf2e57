/*
 * Requests one page of passengers for the user's corporation. The success and error callbacks
 * store the reply on this presenter and notify the listener, so the listener should be set before
 * loading.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.business.account.SearchPassengersRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.user.api.UserApi;

public class PassengerListPresenter {
    public SearchPassengersRequest request;
    public Callback listener;
    public SearchPassengersPersonResponse response;
    /**
     * Copied into each request and starts at 1; the page size is fixed at 20.
     */
    int pageNumber = 1;

    /**
     * 加载乘客列表
     *
     */
    public void loadPassengers(UserInfoResponse userInfoResponse){
        request = new SearchPassengersRequest();
        request.corpId = userInfoResponse.corpID;
        request.pageSize = 20;
        request.pageNumber = pageNumber;

        UserApi.searchPassengers(request).subscribe(new com.privalio.android.user.api.PassengerSuccessCallback(this), new com.privalio.android.user.api.PassengerErrorCallback(this));

    }

    public static interface Callback{
        public void onResult(boolean success, String message);
    }
}
