/*
 * Corporate cost listener that persists the activity's userInfo on success. It saves the policy
 * and corp ids, then replaces the cached user info. On failure it shows a snackbar on the window's
 * content view.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.R;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.order.FillOrderPresenter;
import com.privalio.android.helper.UiHelper;

class RefreshSuccessCallback implements FillOrderPresenter.CorpCostListener {
    final FlightFillOrderActivity activity;

    RefreshSuccessCallback(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String s) {
        if (success) {
            CorpUtils.saveCorpInfo(activity.getApplicationContext(), activity.userInfo.policyID, activity.userInfo.corpID);
            // The cached user info is removed first and then saved again from activity.userInfo,
            // so the cache reflects the current object.
            ResponseCache.getInstance().removeUserInfo(activity.getApplicationContext());
            ResponseCache.getInstance().saveUserInfo(activity.getApplicationContext(), activity.userInfo);
        } else {
            UiHelper.showSnackbarRes(activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.get_user_info_failed);
        }
    }
}
