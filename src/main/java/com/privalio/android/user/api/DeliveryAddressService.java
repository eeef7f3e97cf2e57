/*
 * Requests the member's saved delivery addresses through UserApi, using an empty
 * GetMemberDeliverRequest. It returns the observable without subscribing, leaving subscription and
 * threading to the caller.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.GetMemberDeliverRequest;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.user.api.UserApi;

import java.util.ArrayList;

import rx.Observable;

/**
 * 常用地址
 */
public class DeliveryAddressService {
    public DeliveryAddressService() {
    }

    public Observable<ArrayList<CommonDeliveryAddressModel>> getCommonDeliveryAddresses() {
        return UserApi.getMemberDeliver(new GetMemberDeliverRequest());
    }
}
