/*
 * Handles a failed request for a payment validity code on behalf of CorpPayDialogFragment,
 * reporting it to the user in an OK dialog.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class ActiveCodeErrorAction implements rx.functions.Action1 {
    final CorpPayDialogFragment owner;

    ActiveCodeErrorAction(CorpPayDialogFragment fragment) {
        owner = fragment;
    }

    @Override
    public void call(Object o) {
        onActiveCodeError((Throwable)o);
    }

    public void onActiveCodeError(Throwable e) {

        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) e;
            String msg = requestErrorThrowable.getMessage();
            // An empty server message falls back to the generic send-failed string.
            if (StringUtils.isEmpty(msg)) {
                msg = owner.getString(R.string.validity_code_send_failed);
            }

            UiHelper.showOkDialog(owner.getActivity(), msg).show();

            // Re-allows requesting a code so the user can retry after the failure.
            owner.canRequestCode = true;

            // Only RequestErrorThrowable is handled; any other Throwable returns without a dialog
            // and leaves canRequestCode unchanged.
            return;
        }


    }
}
