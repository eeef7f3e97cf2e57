/*
 * Error callback for the consumer save of HotelConsumerModifyFragment. call casts the raw Action1
 * argument to Throwable, and onSaveError picks the message.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.R;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

/**
 * A message is shown in a dialog only for RequestErrorThrowable. Other errors give the progress
 * dialog an empty message.
 */
class SaveConsumerErrorAction implements rx.functions.Action1 {
    final HotelConsumerModifyFragment fragment;
    final ProgressDialogFragment progressDialog;
    SaveConsumerErrorAction(HotelConsumerModifyFragment fragment,ProgressDialogFragment progressDialog){
        this.fragment=fragment;
        this.progressDialog=progressDialog;
    }

    @Override
    public void call(Object o) {
        onSaveError((Throwable)o);
    }

    public void onSaveError(Throwable e){
        String message="";
        // showError runs after this branch on every path, so the progress dialog gets the call
        // whatever the error type.
        if (e instanceof RequestErrorThrowable){
            // An empty server message falls back to the generic save-failed text.
            message=((RequestErrorThrowable)e).getMessage();

            if(StringUtils.isEmpty(message)){
                message=fragment.getString(R.string.save_failed);
            }
            UiHelper.showOkDialog(fragment.getActivity(), message);
        }
        progressDialog.showError(message);
    }
}
