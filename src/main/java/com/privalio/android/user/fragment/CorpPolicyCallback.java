/*
 * Receives a successful corporate policy response from an Rx subscription. It saves the response
 * to ResponseCache asynchronously, under the request's key and the current user's uid, then stores
 * it on the fragment, where showPolicyDialog reads it.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.device.ResponseCache;

import rx.functions.Action1;

class CorpPolicyCallback implements Action1 {
    final CorpPolicyRequest request;
    final UserInfoFragment fragment;

    CorpPolicyCallback(UserInfoFragment fragment, CorpPolicyRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void call(Object t) {
        // The cast throws ClassCastException if the observable emits anything other than a
        // CorpPolicyResponse.
        CorpPolicyResponse response = (CorpPolicyResponse) t;
        handleCorpPolicy(response);
    }

    public void handleCorpPolicy(CorpPolicyResponse response){
        // Reads fragment.userInfo.uid, so userInfo must be non-null when the response arrives;
        // loadCorpPolicy already needed it to read policyID.
        ResponseCache.getInstance().saveAsync(request.getRequestKey(), response, fragment.userInfo.uid);
        fragment.corpPolicy = response;
    }
}
