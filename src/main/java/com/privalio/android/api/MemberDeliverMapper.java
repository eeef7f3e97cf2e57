/*
 * Turns a delivery-address response into the bare address list, or into a RequestErrorThrowable
 * when the body is missing or the result is not "0".
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetMemberDeliverResponse;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.functions.Func1;
import rx.Observable;

class MemberDeliverMapper implements Func1<GetMemberDeliverResponse, Observable<ArrayList<CommonDeliveryAddressModel>>> {
    final AccountService owner;

    MemberDeliverMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<ArrayList<CommonDeliveryAddressModel>> call(GetMemberDeliverResponse response) {
        if (response == null) {
            // A null body has no result to test, so it is reported with the fixed code 2451 rather
            // than -1.
            return Observable.error(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        } else if ("0".equals(response.result)) {
            // emit the whole list as one item
            return Observable.<ArrayList<CommonDeliveryAddressModel>>just(response.deliverys);
        } else {
            // For example, result "2" with errorCode "17" gives RequestErrorThrowable(17,
            // errorMsg), and a null errorCode gives -1. A non-numeric errorCode makes parseInt
            // throw NumberFormatException instead.
            int code = response.errorCode == null ? -1 : Integer.parseInt(response.errorCode);
            return Observable.error(new RequestErrorThrowable(code, response.errorMsg));
        }
    }
}
