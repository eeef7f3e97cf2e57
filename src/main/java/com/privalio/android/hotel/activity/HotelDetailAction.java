/*
 * Handles the hotel detail response for HotelDetailActivity. A response with no data turns the
 * loading fragment into an error message and stops. Otherwise the activity binds the detail, the
 * loading fragment fades out and the activity is marked ready. The layout then branches on whether
 * a search condition exists: with one the room types start loading, and without one the hotel
 * services are shown instead.
 */
package com.privalio.android.hotel.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class HotelDetailAction implements Action1<GetHotelDetailResponse> {
    final HotelDetailActivity activity;

    HotelDetailAction(HotelDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(GetHotelDetailResponse response) {
        handleDetail(response);
    }

    public void handleDetail(GetHotelDetailResponse response){

        Fragment loadingFragment = activity.getFragmentManager()
                .findFragmentByTag("LoadingFragment");

        // On null data nothing is bound and isReady is left as it was; the error shows only if a
        // fragment tagged LoadingFragment exists.
        if(response.data == null){
            if(loadingFragment != null){
                ((LoadingFragment)loadingFragment)
                        .showErrorMessage(activity.getString(R.string.defalut_error_msg), true);
            }

            return;
        }

        activity.bindHotelDetail(response);

        if(loadingFragment != null){
            FragmentTransaction trans =
                    activity.getFragmentManager().beginTransaction();

            // An enter animation of 0 means none, so only the removal fades out.
            trans.setCustomAnimations(0, android.R.animator.fade_out);
            trans.remove(loadingFragment).commitAllowingStateLoss();
        }

        activity.isReady = true;

        // With a condition, the room list is hidden and a loading fragment tagged GET_ROOM_TYPE is
        // shown in room_type_loading.
        if (activity.condition != null) {
            activity.hotelIntroductionLayout.setVisibility(View.GONE);
            activity.updateDateText();

            activity.roomLinearLayout.setVisibility(View.GONE);
            activity.showLoadingFragment(R.id.room_type_loading, "GET_ROOM_TYPE",
                    ContextCompat.getColor(activity.getApplicationContext(), R.color.hotel_normal_color));

        } else {
            activity.policyDataLayout.setVisibility(View.GONE);
            activity.hotelIntroductionLayout.setVisibility(View.VISIBLE);
            activity.introductionLayout.setVisibility(View.GONE);

            activity.bindServiceLists(response);
        }
    }
}
