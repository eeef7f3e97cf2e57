package com.privalio.android.api;

import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * Forwards the response only when result is "0". Other results become a RequestErrorThrowable with
 * the server's code and message.
 */
class SavePassengerListMapper implements z<SavePassengerListResponse, bf<SavePassengerListResponse>> {
    final AccountService owner;

    SavePassengerListMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<SavePassengerListResponse> a(SavePassengerListResponse response) {
        if (response == null) {
            // A null response maps to code 2451 with a fixed message.
            return bf.a(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        } else if ("0".equals(response.result)) {
            return bf.a(response);
        } else {
            if (response.errorCode == null) {
                // Without errorCode the code becomes -1 and errorMsg may be null.
                return bf.a(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // A non-numeric errorCode makes Integer.parseInt throw NumberFormatException here.
                return bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
