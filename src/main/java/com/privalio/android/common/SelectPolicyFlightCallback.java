/*
 * Success handler for the flight corporate policy request. It copies booking and reason-code
 * fields from the response into the activity's flightPolicy filter and reports success in the
 * progress fragment. It also caches the response in memory and builds the policy text before
 * showing the flight fragment.
 */
package com.privalio.android.common;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AirlineHelper;

import rx.functions.Action1;

class SelectPolicyFlightCallback implements Action1<CorpPolicyResponse> {
    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    SelectPolicyFlightCallback(SelectPolicyActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(CorpPolicyResponse corpPolicyResponse) {
        handlePolicyResponse(corpPolicyResponse);
    }

    public void handlePolicyResponse(CorpPolicyResponse response) {
        // These two fields are copied as they are, null included, before any branching.
        activity.flightPolicy.isFltBooking = response.isFltBooking;
        activity.flightPolicy.insuranceRc = response.insuranceRc;
        fragment.showSuccess(activity.getString(R.string.login_tip_success));
        // The cache key is the response class name. The hotel and train callbacks use the same
        // key, so whichever response arrives last replaces the others.
        ResponseCache.getInstance().putInMemory(
                CorpPolicyResponse.class.getName(), response);
        // A null flag is stored in the filter as F. For example, a null response value gives
        // isNeedFltRC equal to F.
        if (response.isNeedFltRC == null) {
            activity.flightPolicy.isNeedFltRC = "F";
        } else {
            activity.flightPolicy.isNeedFltRC = response.isNeedFltRC;
        }
        // This test reads the response, not the filter. A null isNeedFltRC therefore takes the
        // else branch and builds a policy description, even though the filter now holds F.
        if ("F".equals(response.isNeedFltRC)) {
            activity.flightPolicy.hasPolicy = false;
            activity.showFragment(activity.flightFragment);
        } else {
            String policyText = AirlineHelper.getPolicyDescription(
                    activity.getApplicationContext(), response);
            // A null description leaves policyText at its previous value and only clears
            // hasPolicy.
            if (policyText != null) {
                activity.flightPolicy.policyText = policyText;
                activity.flightPolicy.hasPolicy = true;
            } else {
                activity.flightPolicy.hasPolicy = false;
            }
            // Both branches end by showing flightFragment. They differ only in the filter fields
            // they set.
            activity.showFragment(activity.flightFragment);
        }
    }
}
