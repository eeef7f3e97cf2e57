/*
 * Rx success callback for the guarantee policy. An empty errorCode means success: the response is
 * stored, refreshGuarantee runs, the guarantee text is built and the loading fragment is hidden. A
 * non-empty errorCode shows the default error on the loading fragment instead.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.helper.HotelPolicyHelper;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class GuaranteePolicyHandler implements Action1<GetGuaranteePolicyResponse>{

    final HotelOrderActivity activity;

    GuaranteePolicyHandler(HotelOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void call(GetGuaranteePolicyResponse response) {
        handleResponse(response);
    }

    public void handleResponse(GetGuaranteePolicyResponse response) {
        if (StringUtils.isEmpty(response.errorCode)) {
            // Stored first because the guarantee text below is built from
            // activity.guaranteePolicy.
            activity.guaranteePolicy = response;
            activity.refreshGuarantee();
            activity.guaranteeText.setText(HotelPolicyHelper.buildGuaranteeText(activity.getApplicationContext(),activity.guaranteePolicy));
            activity.hideLoadingFragment();
        } else {
            // The loading screen may already be gone, as in BankListLoader.
            LoadingFragment loadingFragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (loadingFragment != null) {
                // Passes true as the last argument, where the other loading error paths in this
                // package pass false.
                loadingFragment.showErrorMessage(activity.getString(R.string.defalut_error_msg),true);
            }
        }
    }
}
