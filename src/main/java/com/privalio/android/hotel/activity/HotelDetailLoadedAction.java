/*
 * Handles a loaded hotel-detail response. Without data, the loading fragment shows the default
 * error message; otherwise the activity renders the detail and then gets the loaded notice.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class HotelDetailLoadedAction implements Action1<GetHotelDetailResponse> {

    final HotelIntroductionActivity activity;
    final LoadingFragment loadingFragment;


    HotelDetailLoadedAction(HotelIntroductionActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }


    @Override
    public void call(GetHotelDetailResponse response) {
        if (response.data == null) {
            // If the loading fragment is null, an empty response shows nothing at all.
            if (loadingFragment != null) {
                loadingFragment.showErrorMessage(activity.getString(R.string.defalut_error_msg), true);
            }
        } else {
            // showHotelDetail is called before onDetailLoaded, and only the first of the two
            // receives the response.
            activity.showHotelDetail(response);
            activity.onDetailLoaded();
        }
    }

}
