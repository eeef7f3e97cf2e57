/*
 * Error callback for SelectContactActivity's request, shown in the progress fragment. A request
 * error with an empty message falls back to the localized delete_failed text; any other Throwable
 * is shown with an empty message.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SelectContactErrorHandler implements Action1 {
        final SelectContactActivity activity;
        final ProgressDialogFragment fragment;

        SelectContactErrorHandler(SelectContactActivity activity, ProgressDialogFragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void call(Object o) {
            showError((Throwable) o);
        }

        public void showError(Throwable error) {
            String message = "";
            if (error instanceof RequestErrorThrowable) {
                RequestErrorThrowable requestError = (RequestErrorThrowable) error;
                message = requestError.getMessage();
                // A request message that StringUtils judges empty is replaced, so a request error
                // is never shown blank.
                if (StringUtils.isEmpty(message)) {
                    message = activity.getString(R.string.delete_failed);
                }
            }
            fragment.showError(message);
        }
    }
