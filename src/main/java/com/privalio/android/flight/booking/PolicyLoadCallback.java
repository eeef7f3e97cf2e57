/*
 * Success path of requestPolicyAndBook. It closes the progress dialog, copies the policy onto the
 * presenter's flight model and into the memory cache that proceedToBooking reads, records the
 * policy text for the travel-type dialog, marks the policy loaded and resumes booking the clicked
 * class.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AirlineHelper;

class PolicyLoadCallback implements rx.functions.Action1<CorpPolicyResponse> {
    final FlightDetailFragment fragment;
    final ProgressDialogFragment dialog;
    final FlightClassModel classModel;

    PolicyLoadCallback(FlightDetailFragment fragment, ProgressDialogFragment dialog, FlightClassModel model) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.classModel = model;
    }

    @Override
    public void call(CorpPolicyResponse response) {
        applyPolicy(response);
    }

    public void applyPolicy(CorpPolicyResponse response) {
        // dismissAllowingStateLoss avoids an exception if the response arrives after the activity
        // has saved its state.
        dialog.dismissAllowingStateLoss();
        // 更新要预订的 flightModel 上的字段.
        fragment.bookingService.flightModel.isFltBooking = response.isFltBooking;
        fragment.bookingService.flightModel.isNeedFltRC = response.isNeedFltRC;
        fragment.bookingService.flightModel.insuranceRc = response.insuranceRc;
        // 更新 policy 缓存.
        ResponseCache.getInstance().putInMemory(CorpPolicyResponse.class.getName(), response);
        // 显示 policy 的信息.
        fragment.bookingService.flightModel.policyText = response.policyName + "," + AirlineHelper.getPolicyDescription(fragment.context, response);
        // The text is the policy name and description joined by a comma; the fragment keeps a copy
        // for the travel-type dialog.
        fragment.policyText = fragment.bookingService.flightModel.policyText;
        // Set before prepareBooking, so later clicks and class loads skip the policy request.
        fragment.policyLoaded = true;
        fragment.prepareBooking(classModel);
    }
}
