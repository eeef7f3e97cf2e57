/*
 * Handles a failed corporate-policy request by dismissing the progress dialog it was given. For a
 * RequestErrorThrowable it also shows the error in a snackbar over the activity's content view.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class PoliceErrorAction implements Action1<Throwable> {

    final HotelDetailActivity activity;
    final ProgressDialogFragment dialog;

    PoliceErrorAction(HotelDetailActivity activity,
                      ProgressDialogFragment dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable){

        // Dismissal comes first so the dialog closes for every kind of throwable, not only request
        // errors.
        dialog.dismissAllowingStateLoss();

        if(throwable instanceof RequestErrorThrowable){
            String error = activity.getString(R.string.get_police_failed);
            // The snackbar text is the throwable's own message.
            error = ((RequestErrorThrowable) throwable).getMessage();
            UiHelper.showSnackbar(
                    activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    error);

        }
    }
}
