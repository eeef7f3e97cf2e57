/*
 * Success handler for the user info reload. It replaces the fragment's userInfo, saves the policy
 * and corp ids through CorpUtils, and rewrites the cached user info. It then fades the progress
 * ring and rebinds the header views.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;

import rx.functions.Action1;

class UserInfoLoadCallback implements Action1 {
    final UserInfoFragment fragment;
    UserInfoLoadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object t) {
        UserInfoResponse response = (UserInfoResponse) t;
        handleUserInfo(response);
    }

    public void handleUserInfo(UserInfoResponse response){
        fragment.userInfo = response;
        CorpUtils.saveCorpInfo(fragment.getActivity(), response.policyID, fragment.userInfo.corpID);
        // The old cached entry is removed before the new response is saved; initUserInfo and
        // onActivityResult read user info back from this cache.
        ResponseCache.getInstance().removeUserInfo(fragment.getActivity());
        ResponseCache.getInstance().saveUserInfo(fragment.getActivity(), response);

        //hide progress view
        fragment.fadeProgressView();
        // bindUserInfo only replaces the logo when it decodes, so a logo that fails to decode
        // leaves the previous image in place.
        fragment.bindUserInfo(fragment.userInfo);
    }
}
