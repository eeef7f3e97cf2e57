/*
 * Reports a failed order submission by taking a code and a message from the error and logging both
 * to Umeng analytics. It then shows the message followed by the retry_or_service text through the
 * dialog's showErrorWithActions.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

class OrderSubmitFailCallback implements Action1<Object>
{
    final ProgressDialogFragment dialog;
    final ParkingActivity activity;

    OrderSubmitFailCallback(ParkingActivity activity, ProgressDialogFragment dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o)
    {
        onSubmitFailed((Throwable) o);
    }

    public void onSubmitFailed(Throwable error)
    {
        // Any throwable other than RequestErrorThrowable leaves code 0 and an empty message, so
        // only the retry_or_service text is shown.
        String errorMessage = "";
        int errorCode = 0;
        if (error instanceof RequestErrorThrowable)
        {
            final RequestErrorThrowable e = (RequestErrorThrowable) error;
            errorCode = e.getErrorCode();
            if (StringUtils.isEmpty(e.getMessage()))
            {
                errorMessage = activity.getString(R.string.submit_order_failed);
            }
            else
            {
                errorMessage = e.getMessage();
            }
        }

        // For example, code 3 with the message "Busy" gives the label
        // "Parking,code:3,msg=Busyuid:<id>channel:northwind".
        MobclickAgent.onEvent(activity.getApplicationContext(), "submit_order_failed", "Parking,code:" + errorCode +
                ",msg=" + errorMessage + "uid:" + CorpUtils.getUserId(activity.getApplicationContext())
                + "channel:northwind");


        String message = activity.getString(R.string.retry_or_service);
        // The two texts are joined directly, so no space is added between the message and the
        // retry_or_service text.
        dialog.showErrorWithActions(errorMessage + message);
    }
}
