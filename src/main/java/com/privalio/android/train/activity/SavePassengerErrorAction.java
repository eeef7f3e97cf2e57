/*
 * Shows a snackbar when saving a contact fails, using the server's message or a default
 * save-failed text.
 */
package com.privalio.android.train.activity;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class SavePassengerErrorAction implements Action1 {

    final TrainContactorActivity activity;

    SavePassengerErrorAction(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onSaveError((Throwable) o);
    }

    public void onSaveError(Throwable error) {
        // Other throwable types show nothing.
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            String msg = requestError.getMessage();
            if (StringUtils.isEmpty(msg)) {
                msg = activity.getString(R.string.save_failed);
            }
            // android.R.id.content is the root of the activity's own layout, so the snackbar
            // attaches to this screen.
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), msg);
        }
    }
}
