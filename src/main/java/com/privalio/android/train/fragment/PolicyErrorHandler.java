/*
 * Handles a failed corporate policy request on the train detail screen: the loading dialog is
 * always closed, and only a RequestErrorThrowable also shows a snackbar on the content view and
 * turns the policy off in the presenter's condition model.
 */
package com.privalio.android.train.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class PolicyErrorHandler implements Action1<Throwable> {
    final TrainDetailFragment trainDetailFragment;
    final ProgressDialogFragment loadingDialog;

    PolicyErrorHandler(TrainDetailFragment trainDetailFragment, ProgressDialogFragment loadingDialog) {
        this.trainDetailFragment = trainDetailFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(Throwable throwable) {
        showPolicyError(throwable);
    }

    public void showPolicyError (Throwable error){
        loadingDialog.dismissAllowingStateLoss();
        if (error instanceof RequestErrorThrowable) {
            // Any other throwable closes the dialog with no message and leaves policyEnabled as it
            // was.
            UiHelper.showSnackbar(trainDetailFragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content), trainDetailFragment.getString(R.string.get_police_failed));
            trainDetailFragment.presenter.conditionModel.policyEnabled = false;
        }
    }
}
