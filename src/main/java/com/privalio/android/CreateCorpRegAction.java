/*
 * Success callback for a corporate registration submit: it closes the loading dialog, then shows a
 * result dialog built by BusinessApplicationActivity.createDialog.
 */
package com.privalio.android;

import com.privalio.android.business.account.CreatCorpRegInfoResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class CreateCorpRegAction implements Action1 {
    final ProgressDialogFragment dialog;
    final BusinessApplicationActivity activity;

    CreateCorpRegAction(BusinessApplicationActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o) {
        handleCreateCorpRegResponse((CreatCorpRegInfoResponse) o);
    }

    /**
     * A null response does nothing and leaves the loading dialog open. Success is recognised only
     * when errorMsg equals a fixed literal; any other value, including null, shows the failure
     * text.
     */
    public void handleCreateCorpRegResponse(CreatCorpRegInfoResponse response) {
        if (response != null) {
            if ("成功".equals(response.errorMsg)) {
                // dismissAllowingStateLoss avoids an exception if the activity has already saved
                // its state when the response arrives.
                dialog.dismissAllowingStateLoss();
                BusinessApplicationActivity.createDialog(activity, "提交申请成功，我们的客户经理会尽快与您联系，提供更细致和专业的服务").show();
            } else {
                // On failure the loading dialog is closed before the failure message is shown.
                dialog.dismissAllowingStateLoss();
                BusinessApplicationActivity.createDialog(activity, "提交申请失败,请稍后再试").show();
            }
        }
    }
}
