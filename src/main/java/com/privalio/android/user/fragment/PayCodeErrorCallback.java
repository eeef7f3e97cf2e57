/*
 * Handles a failed request to send the pay verification code. For a RequestErrorThrowable it lets
 * the user request again and shows a snackbar with the server message, or a default text. Other
 * throwables are ignored.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class PayCodeErrorCallback implements Action1 {
    final UserModifyCorpPayFragment fragment;
    PayCodeErrorCallback(UserModifyCorpPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object args0) {
        handlePayCodeError((Throwable)args0);
    }

    public void handlePayCodeError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            String errorText = ((RequestErrorThrowable) throwable).getMessage();
            // Falls back to the validity_code_send_failed string when the server returned no
            // message text.
            if (StringUtils.isEmpty(errorText))
                errorText = fragment.getString(R.string.validity_code_send_failed);
            // Clearing the send lock here allows another request; the button's look is not
            // changed, because PayCodeSentCallback only greys it out after a successful send.
            fragment.canSendPayCode = true;
            // The activity's android.R.id.content view anchors the snackbar to the whole window
            // rather than to the fragment's own view.
            View contentView = fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            UiHelper.showSnackbar(contentView, errorText);
        }
    }
}
