/*
 * Rx success handler for the driver-by-order request on the route screen. When a driver name is
 * present, it stores the driver's phone for the call dialog, fills the driver card views and loads
 * the photo. It then starts a driving route search from the trip's start coordinates to its
 * destination.
 */
package com.privalio.android.taxi.activity;

import com.amap.api.services.core.LatLonPoint;
import com.privalio.android.R;
import com.privalio.android.business.taxi.GetDriverByOrderIdResponse;
import com.privalio.android.helper.TaxiOrderStatusHelper;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import rx.functions.Action1;

class DriverInfoLoadCallback implements Action1 {
    final TaxiRouteActivity activity;

    DriverInfoLoadCallback(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        showDriverInfo((GetDriverByOrderIdResponse) o);
    }

    public void showDriverInfo(GetDriverByOrderIdResponse res) {
        //当服务器返回不为空时进行后续处理
        if (res.driverName != null) {

            activity.driverPhoneNumber = res.driverPhone;

            //填充数据
            activity.driverName.setText(res.driverName);
            activity.driverCarPhone.setText(res.driverPhone);
            activity.driverCarPlate.setText(res.carLessor);
            // The car color is appended in parentheses, so model "Camry" with color "black" shows
            // as "Camry(black)".
            if (!(res.carColor == null) && !res.carColor.equals("")) {
                activity.carColorSuffix = "(" + res.carColor + ")";
            }
            activity.driverCarModel.setText(res.carModel + activity.carColorSuffix);
            activity.driverCarId.setText(res.carPlateId);
            // driverStar is cast to float before the helper turns it into the rating text.
            activity.driverStar.setText(TaxiOrderStatusHelper.getStarRating((float) res.driverStar));

            //显示头像
            if (!StringUtils.isEmpty(res.driverPhoto)) {
                // Picasso crops the photo to a circle, and the same drawable is shown while
                // loading and when loading fails.
                Picasso.with(activity.getApplicationContext()).load(res.driverPhoto).transform(new CircleTransform()).placeholder(R.drawable.user_modify_personal_info).error(R.drawable.user_modify_personal_info).into(activity.driverImage);
            }

            activity.searchDriveRoute(new LatLonPoint(activity.startLat, activity.startLng), new LatLonPoint(activity.destLat, activity.destLng));
        }
    }
}
