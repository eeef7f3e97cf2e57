/*
 * Success handler for the train corporate policy request. It stores the response on the activity,
 * copies the booking flag and, when reason codes are required, the seat and reason fields into
 * trainPolicy. It caches the response in memory, then reports success.
 */
package com.privalio.android.common;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SelectPolicyTrainCallback implements Action1<CorpPolicyResponse> {
    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    SelectPolicyTrainCallback(SelectPolicyActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(CorpPolicyResponse corpPolicyResponse) {
        handlePolicyResponse(corpPolicyResponse);
    }

    public void handlePolicyResponse(CorpPolicyResponse response) {
        activity.corpPolicy = response;
        // The booking flag is copied on every response, before the reason-code check.
        activity.trainPolicy.isTrainBooking = response.isTrainBooking;
        // Same cache key as the flight and hotel callbacks, so the last policy response of any
        // kind wins.
        ResponseCache.getInstance().putInMemory(
                CorpPolicyResponse.class.getName(), response);
        // The check ignores case, so T or t enables the policy. Any other value, null included,
        // turns it off.
        if ("T".equalsIgnoreCase(response.isTrainNeedRC)) {
            activity.trainPolicy.policyName = response.policyName;
            activity.trainPolicy.policyEnabled = true;
            activity.trainPolicy.gSeat = response.gSeat;
            activity.trainPolicy.dSeat = response.dSeat;
            activity.trainPolicy.commonSeat = response.commonSeat;
            activity.trainPolicy.reasons = response.trainReason;
        } else {
            // When disabled, the earlier policyName, seat and reason values stay in trainPolicy;
            // only the enabled flag changes.
            activity.trainPolicy.policyEnabled = false;
        }
        fragment.showSuccess(activity.getString(R.string.login_tip_success));
    }
}
