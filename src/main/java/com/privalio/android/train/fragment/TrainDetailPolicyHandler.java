/*
 * Applies a successful corporate policy response on the train detail screen and then moves on to
 * seat choice. It closes the loading dialog, keeps the response on the fragment and copies the
 * booking flag. When isTrainNeedRC is T, it also copies the policy name, seat rules and reasons
 * into the presenter's condition model. After that it sets the fragment's policy text and opens
 * the choice dialog for the seat it was built with.
 */
package com.privalio.android.train.fragment;

import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.train.SeatModel;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.TrainPolicyHelper;

import rx.functions.Action1;

class TrainDetailPolicyHandler implements Action1<CorpPolicyResponse> {
    final TrainDetailFragment trainDetailFragment;
    final ProgressDialogFragment loadingDialog;
    final SeatModel seatModel;

    TrainDetailPolicyHandler(TrainDetailFragment trainDetailFragment, ProgressDialogFragment loadingDialog, SeatModel seatModel) {
        this.trainDetailFragment = trainDetailFragment;
        this.loadingDialog = loadingDialog;
        this.seatModel = seatModel;
    }

    @Override
    public void call(CorpPolicyResponse policyResponse) {
        applyPolicyResponse(policyResponse);
    }

    public void applyPolicyResponse(CorpPolicyResponse policyResponse) {
        loadingDialog.dismissAllowingStateLoss();
        trainDetailFragment.corpPolicyResponse = policyResponse;
        trainDetailFragment.presenter.conditionModel.isTrainBooking = policyResponse.isTrainBooking;

        // The comparison ignores case, so t or T enables the policy; any other value, null
        // included, disables it and leaves earlier policy name, seats and reasons untouched.
        if ("T".equalsIgnoreCase(policyResponse.isTrainNeedRC)) {
            trainDetailFragment.presenter.conditionModel.policyName = policyResponse.policyName;
            trainDetailFragment.presenter.conditionModel.policyEnabled = true;
            trainDetailFragment.presenter.conditionModel.gSeat = policyResponse.gSeat;
            trainDetailFragment.presenter.conditionModel.dSeat = policyResponse.dSeat;
            trainDetailFragment.presenter.conditionModel.commonSeat = policyResponse.commonSeat;
            trainDetailFragment.presenter.conditionModel.reasons = policyResponse.trainReason;
        } else {
            trainDetailFragment.presenter.conditionModel.policyEnabled = false;
        }
        // These two steps run in either branch, so the choice dialog opens whether or not
        // isTrainNeedRC is T.
        trainDetailFragment.date = TrainPolicyHelper.getCorpPolicyText(trainDetailFragment.getActivity(), policyResponse);
        trainDetailFragment.showChoiceDialog(seatModel);
    }
}
