/*
 * Rx error callback for order submission. It logs an analytics event carrying the error code,
 * message and user id, then turns the progress dialog into an error view with actions.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

class SubmitOrderErrorHandler implements Action1<Throwable> {

    final HotelOrderActivity activity;

    final ProgressDialogFragment dialog;

    SubmitOrderErrorHandler(HotelOrderActivity activity, ProgressDialogFragment dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        // Defaults kept when the throwable is not a request error: code 0 and an empty message.
        // The dialog text then starts directly with the fixed suffix.
        int errorCode=0;
        String errorMessage="";
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            errorCode = error.getErrorCode();
            // An empty server message falls back to the submit-failed string resource.
            errorMessage =StringUtils.isEmpty(error.getMessage())?activity.getString(R.string.submit_order_failed):error.getMessage();
        }

        MobclickAgent.onEvent(activity.getApplicationContext(),"submit_order_failed","Hotel,code:" + errorCode + ",msg=" + errorMessage + "uid:"+ CorpUtils.getUserId(activity.getApplicationContext()) + "channel:acme" );
        // The fixed suffix asks the user to retry or contact customer service.
        dialog.showErrorWithActions(errorMessage + ",请重试或联系客服");
    }
}
