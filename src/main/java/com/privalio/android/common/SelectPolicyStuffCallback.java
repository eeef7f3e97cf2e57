/*
 * Success handler for a corporate staff lookup. It appends the returned staff to the activity's
 * passengers list, then hands the stuffCode given at construction to loadStuffs.
 */
package com.privalio.android.common;

import com.privalio.android.business.account.GetCorpStuffResponse;

import rx.functions.Action1;

class SelectPolicyStuffCallback implements Action1<GetCorpStuffResponse>{
    final SelectPolicyActivity activity;
    final String stuffCode;

    SelectPolicyStuffCallback(SelectPolicyActivity activity, String stuffCode) {
        this.activity = activity;
        this.stuffCode = stuffCode;
    }

    @Override
    public void call(GetCorpStuffResponse getCorpStuffResponse) {
        handleStuffResponse(getCorpStuffResponse);
    }

    public void handleStuffResponse(GetCorpStuffResponse response) {
        // A null stuffs list adds nothing, but loadStuffs still runs with the stored code.
        if (response.stuffs != null) {
            activity.passengers.addAll(response.stuffs);
        }
        activity.loadStuffs(stuffCode);
    }
}
