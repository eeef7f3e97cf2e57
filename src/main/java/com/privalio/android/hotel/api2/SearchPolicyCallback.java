/*
 * Success callback for HotelSearchHelper.loadPolicy; it saves the policy on the helper, then
 * reports success with empty text.
 */
package com.privalio.android.hotel.api2;

import com.privalio.android.business.account.CorpPolicyResponse;

import rx.functions.Action1;

class SearchPolicyCallback implements Action1  {
    final HotelSearchHelper helper;
    final HotelSearchHelper.OnSearchPolicyListener listener;

    SearchPolicyCallback(HotelSearchHelper helper, HotelSearchHelper.OnSearchPolicyListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void call(Object o) {
        onPolicyLoaded((CorpPolicyResponse)o);
    }

    public void onPolicyLoaded(CorpPolicyResponse response) {

        // The policy is saved first, so the listener can read helper.policy inside onResult.
        helper.policy = response;

         if (listener != null) {
            listener.onResult(true, "");
         }
    }
}
