/*
 * Builds and sends the place-order request from TaxiPickAirportActivity state while the progress
 * fragment is shown. After validateInput passes, it picks order time and type, fills the request
 * from airport-mode or city-mode fields, joins the same values into a fixed-order field string,
 * Base64-encodes and signs it, and subscribes to the place-order call. The success and error
 * handlers reach the activity and fragment again through this task. orderType is written to the
 * activity rather than kept locally, so OrderPlacedDismissListener can later pass it to the order
 * screen.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.alipay.Base64Encoder;
import com.privalio.android.alipay.RequestSigner;
import com.privalio.android.business.taxi.PlaceOrderMiutripRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.android.util.CommonTimeHelper;

class PlaceOrderTask implements Runnable {
        final TaxiPickAirportActivity activity;
        final ProgressDialogFragment fragment;

        PlaceOrderTask(TaxiPickAirportActivity activity, ProgressDialogFragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // When validation fails only the progress dialog is closed, and no request is built.
            if (!activity.validateInput()) {
                fragment.dismissAllowingStateLoss();
                return;
            }
            // 订单时间
            String orderTime;
            // Airport mode reads airportTime and city mode reads cityTime; the chosen string
            // becomes both order_time in the signed string and request.orderTime.
            if (activity.isAirportMode) {
                // 订单类型 1表示即时单, 2表示预约单
                if (activity.airportTime.equals(activity.getString(R.string.now))) {
                    orderTime = CommonTimeHelper.getCurrentTime();
                    activity.orderType = 1;
                } else {
                    orderTime = activity.airportTime;
                    activity.orderType = 2;
                }
                activity.pagerAdapter.getSeeOffFragment().getRemarks();
            } else {
                // City mode applies the same rule to cityTime.
                if (activity.cityTime.equals(activity.getString(R.string.now))) {
                    orderTime = CommonTimeHelper.getCurrentTime();
                    activity.orderType = 1;
                } else {
                    orderTime = activity.cityTime;
                    activity.orderType = 2;
                }
            }

            // The flight fields stay empty unless city mode has a flightCode that is neither null
            // nor empty.
            String flightCode = "", departCode = "", arriveCode = "";
            PlaceOrderMiutripRequest request = new PlaceOrderMiutripRequest();
            // orderFields is the string that gets signed: urlSuffix, then keys in alphabetical
            // order in every branch, with optional keys placed at their alphabetical position, so
            // moving or renaming any key changes the signature.
            String orderFields;
            String startLoc, destLoc;
            // 拼接待签名的字符串
            if (activity.isAirportMode) {
                // Airport mode reads the see-off tab's remarks. The getRemarks result is expected to
                // have at least three entries, or indexing throws.
                String[] remarks = activity.pagerAdapter.getSeeOffFragment().getRemarks();
                request.moreRemarkOne = remarks[0];
                request.moreRemarkTwo = remarks[1];
                request.moreRemarkThree = remarks[2];

                // Start and destination are built as JSON-like objects with unquoted keys, for
                // example {addr:"T2",lat:31.1,lng:121.3}; in airport mode the start comes from
                // startPoi and the destination from the raw fields.
                startLoc = "{addr:\"" + activity.startPoi.toString() + "\",lat:" + activity.startPoi.getLatLonPoint().getLatitude() + ",lng:" + activity.startPoi.getLatLonPoint().getLongitude() + "}";
                destLoc = "{addr:\"" + activity.destAddr + "\",lat:" + activity.destLat + ",lng:" + activity.destLng + "}";
                // This list is the one ProductSelectCallback keeps holding exactly the picked
                // product.
                request.products = activity.airportProducts;
                request.payType = activity.airportPayType;
                // The cost-center variant adds cost_center_id and cost_center_name to both the
                // signed string and the request, and sets expenseType 1; without it expenseType is
                // 2.
                if (activity.useAirportCostCenter) {
                    // Values are joined raw without URL encoding, so start_loc and dest_loc carry
                    // their braces and quotes unchanged into the signed text.
                    orderFields = ApiUrlConfig.getInstance().urlSuffix + "&actual_user_name=" + activity.airportUser.userName +
                            "&actual_user_phone=" + activity.airportUser.mobile +
                            "&appkey=YOUR_APP_KEY" +
                            "&city_id=" + activity.airportCity.cityId +
                            "&cost_center_id=" + activity.airportCostCenter.id +
                            "&cost_center_name=" + activity.airportCostCenter.itemText +
                            "&dest_loc=" + destLoc +
                            "&order_time=" + orderTime +
                            "&order_type=" + activity.orderType +
                            "&start_loc=" + startLoc +
                            "&tp_customer_phone=" + activity.customer.mobile;

                    // Concatenating with an empty string turns the id into text, whatever its
                    // type.
                    request.costCenterId = "" + activity.airportCostCenter.id;
                    request.costCenterName = activity.airportCostCenter.itemText;
                    request.expenseType = 1;
                } else {
                    orderFields = ApiUrlConfig.getInstance().urlSuffix + "&actual_user_name=" + activity.airportUser.userName +
                            "&actual_user_phone=" + activity.airportUser.mobile +
                            "&appkey=YOUR_APP_KEY" +
                            "&city_id=" + activity.airportCity.cityId +
                            "&dest_loc=" + destLoc +
                            "&order_time=" + orderTime +
                            "&order_type=" + activity.orderType +
                            "&start_loc=" + startLoc +
                            "&tp_customer_phone=" + activity.customer.mobile;
                    request.expenseType = 2;
                }

            } else {
                // City mode takes its remarks from the pick-up tab, with the same three-entry
                // expectation.
                String[] remarks = activity.pagerAdapter.getPickUpFragment().getRemarks();
                request.moreRemarkOne = remarks[0];
                request.moreRemarkTwo = remarks[1];
                request.moreRemarkThree = remarks[2];

                // Mirrors airport mode with the sides swapped: the start from the raw fields, the
                // destination from destPoi.
                startLoc = "{addr:\"" + activity.startAddr + "\",lat:" + activity.startLat + ",lng:" + activity.startLng + "}";
                destLoc = "{addr:\"" + activity.destPoi.toString() + "\",lat:" + activity.destPoi.getLatLonPoint().getLatitude() + ",lng:" + activity.destPoi.getLatLonPoint().getLongitude() + "}";

                request.products = activity.products;
                request.payType = activity.cityPayType;

                if (activity.useCityCostCenter) {
                    // A null or empty flightCode leaves arrive_code, depart_code and flight_code
                    // out of the signed string; otherwise they go in at their alphabetical
                    // positions.
                    if (activity.flightCode == null || activity.flightCode.equals("")) {
                        flightCode = "";
                        departCode = "";
                        arriveCode = "";
                        orderFields = ApiUrlConfig.getInstance().urlSuffix + "&actual_user_name=" + activity.cityUser.userName +
                                "&actual_user_phone=" + activity.cityUser.mobile +
                                "&appkey=YOUR_APP_KEY" +
                                "&city_id=" + activity.selectedCity.cityId +
                                "&cost_center_id=" + activity.cityCostCenter.id +
                                "&cost_center_name=" + activity.cityCostCenter.itemText +
                                "&dest_loc=" + destLoc +
                                "&order_time=" + orderTime +
                                "&order_type=" + activity.orderType +
                                "&start_loc=" + startLoc +
                                "&tp_customer_phone=" + activity.customer.mobile;
                    } else {
                        // departCode and arriveCode are copied as they are; only flightCode is
                        // checked for null or empty.
                        flightCode = activity.flightCode;
                        departCode = activity.departCode;
                        arriveCode = activity.arriveCode;
                        orderFields = ApiUrlConfig.getInstance().urlSuffix + "&actual_user_name=" + activity.cityUser.userName +
                                "&actual_user_phone=" + activity.cityUser.mobile +
                                "&appkey=YOUR_APP_KEY" +
                                "&arrive_code=" + arriveCode +
                                "&city_id=" + activity.selectedCity.cityId +
                                "&cost_center_id=" + activity.cityCostCenter.id +
                                "&cost_center_name=" + activity.cityCostCenter.itemText +
                                "&depart_code=" + departCode +
                                "&dest_loc=" + destLoc +
                                "&flight_code=" + flightCode +
                                "&order_time=" + orderTime +
                                "&order_type=" + activity.orderType +
                                "&start_loc=" + startLoc +
                                "&tp_customer_phone=" + activity.customer.mobile;
                    }
                    request.costCenterId = "" + activity.cityCostCenter.id;
                    request.costCenterName = activity.cityCostCenter.itemText;
                    request.expenseType = 1;
                } else {
                    // Same flight-code split as the cost-center branch, without the two
                    // cost-center keys.
                    if (activity.flightCode == null || activity.flightCode.equals("")) {
                        flightCode = "";
                        departCode = "";
                        arriveCode = "";
                        orderFields = ApiUrlConfig.getInstance().urlSuffix + "&actual_user_name=" + activity.cityUser.userName +
                                "&actual_user_phone=" + activity.cityUser.mobile +
                                "&appkey=YOUR_APP_KEY" +
                                "&city_id=" + activity.selectedCity.cityId +
                                "&dest_loc=" + destLoc +
                                "&order_time=" + orderTime +
                                "&order_type=" + activity.orderType +
                                "&start_loc=" + startLoc +
                                "&tp_customer_phone=" + activity.customer.mobile;
                    } else {
                        flightCode = activity.flightCode;
                        departCode = activity.departCode;
                        arriveCode = activity.arriveCode;
                        orderFields = ApiUrlConfig.getInstance().urlSuffix + "&actual_user_name=" + activity.cityUser.userName +
                                "&actual_user_phone=" + activity.cityUser.mobile +
                                "&appkey=YOUR_APP_KEY" +
                                "&arrive_code=" + arriveCode +
                                "&city_id=" + activity.selectedCity.cityId +
                                "&depart_code=" + departCode +
                                "&dest_loc=" + destLoc +
                                "&flight_code=" + flightCode +
                                "&order_time=" + orderTime +
                                "&order_type=" + activity.orderType +
                                "&start_loc=" + startLoc +
                                "&tp_customer_phone=" + activity.customer.mobile;
                    }
                    request.expenseType = 2;
                }
            }

            // These request fields take the same mode's user and city values that went into the
            // signed string, so the request matches what was signed.
            if (activity.isAirportMode) {
                request.actualUserName = activity.airportUser.userName;
                request.actualUserPhone = activity.airportUser.mobile;
                request.cityId = activity.airportCity.cityId;
                request.cityName = activity.airportCity.name;
            } else {
                request.actualUserName = activity.cityUser.userName;
                request.actualUserPhone = activity.cityUser.mobile;
                request.cityId = activity.selectedCity.cityId;
                request.cityName = activity.selectedCity.name;
            }
            request.destLoc = destLoc;
            request.orderTime = orderTime;
            request.orderType = activity.orderType;
            request.startLoc = startLoc;
            request.tpCustomerPhone = activity.customer.mobile;

            // The signing input is the Base64 text of orderFields' bytes turned back into bytes;
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] fieldBytes = Base64Encoder.encode(orderFields.getBytes()).getBytes();

            request.sig = RequestSigner.sign(fieldBytes);
            // The flight fields are set on the request only in city mode, after signing; in
            // airport mode they are not assigned here.
            if (!activity.isAirportMode) {
                request.flightCode = flightCode;
                request.departCode = departCode;
                request.arriveCode = arriveCode;
            }
            // Both handlers hold this task, which gives them the activity and the progress
            // fragment.
            activity.orderService.placeOrderMiutrip(request)
                    .subscribe(new PlaceOrderSuccessHandler(this), new PlaceOrderErrorHandler(this));
        }
    }
