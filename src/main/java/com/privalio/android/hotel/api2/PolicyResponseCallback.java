/*
 * Success callback for the corporate policy request; it stores the response on the HotelService,
 * then reports success with empty text.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.business.account.CorpPolicyResponse;

import rx.functions.Action1;

class PolicyResponseCallback implements Action1 {
    final HotelService service;
    final HotelService.OnPolicyResultListener listener;

    PolicyResponseCallback(HotelService service, HotelService.OnPolicyResultListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void call(Object o) {
        onPolicyLoaded((CorpPolicyResponse) o);
    }

    public void onPolicyLoaded(CorpPolicyResponse response) {
        // The response is stored before notifying, so a listener that reads service.policy sees
        // the new response.
        service.policy = response;

        if (listener != null) {
            listener.onResult(true, "");
        }
    }
}
