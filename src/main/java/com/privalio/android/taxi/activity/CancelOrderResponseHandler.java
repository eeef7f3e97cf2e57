/*
 * Handles the server's answer to a cancel-order request on the route screen. Code 0 turns the
 * loading dialog into a success message whose dismissal finishes the activity through
 * CancelOrderDismissListener. Any other code closes the dialog. Code 24 also asks the activity to
 * show the cancellation cost, and other nonzero codes produce no message here.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.business.taxi.CancelOrderTimelyResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class CancelOrderResponseHandler implements rx.functions.Action1<CancelOrderTimelyResponse> {
    final TaxiRouteActivity activity;
    final ProgressDialogFragment loadingFragment;

    CancelOrderResponseHandler(TaxiRouteActivity activity, ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(CancelOrderTimelyResponse response) {
        handleResponse(response);
    }

    /**
     * 处理取消的响应消息
     *
     * @param response 取消响应
     */
    public void handleResponse(CancelOrderTimelyResponse response) {
        int code = response.code;
        //如果是0则是取消成功了
        if (code == 0) {
            loadingFragment.showSuccess(activity.getString(R.string.cancel_order_success));
            // Passing this handler lets the dismiss listener reach the activity through the
            // handler's activity field.
            loadingFragment.setDismissListener(new CancelOrderDismissListener(this));
        } else {
            loadingFragment.dismissAllowingStateLoss();
            //如果是24则还要支付违约费，弹窗提示
            if (code == 24) {
                // Example: code 24 with a cost in the response closes the loading dialog, then
                // hands response.cost to showCancelCostDialog.
                activity.showCancelCostDialog(response.cost);
            }
        }
    }
}
