/*
 * Success handler for the hotel corporate policy request. It keeps the whole response on the
 * activity and copies the hotel booking flag and the policy text into hotelPolicy. It caches the
 * response in memory, then reports success in the progress fragment.
 */
package com.privalio.android.common;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AirlineHelper;

import rx.functions.Action1;

class SelectPolicyHotelCallback implements Action1<CorpPolicyResponse> {
    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    SelectPolicyHotelCallback(SelectPolicyActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(CorpPolicyResponse corpPolicyResponse) {
        handlePolicyResponse(corpPolicyResponse);
    }

    public void handlePolicyResponse(CorpPolicyResponse response) {
        // The full response is kept on hotelCorpPolicy as well as being copied field by field, so
        // other activity code can read any field from it.
        activity.hotelCorpPolicy = response;
        activity.hotelPolicy.extraInfo = response.isHotelBooking;
        // Same cache key as the flight and train callbacks, so this overwrites whatever policy
        // response was cached before.
        ResponseCache.getInstance().putInMemory(
                CorpPolicyResponse.class.getName(), response);
        String policyText = AirlineHelper.getPolicyDescription(
                activity.getApplicationContext(), response);
        // A null description clears hasPolicy but keeps any earlier policyText.
        if (policyText != null) {
            activity.hotelPolicy.policyText = policyText;
            activity.hotelPolicy.hasPolicy = true;
        } else {
            activity.hotelPolicy.hasPolicy = false;
        }
        // Success is reported only after the policy fields are set. Unlike the flight handler, no
        // fragment is shown here.
        fragment.showSuccess(activity.getString(R.string.login_tip_success));
    }
}
