/*
 * Answers booking-policy questions using the user info held in ResponseCache. Both methods return
 * true when nothing is cached, and a policyID of 0 also returns true at once. Otherwise
 * isOrderAllowed passes orderRange to a helper chosen by field, and isPolicyFree also counts an
 * orderForSelf of 0 as free.
 */
package com.privalio.android.helper;

import android.content.Context;

import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;

//预定政策查询
public class OrderPolicyChecker {

    public static boolean isOrderAllowed(Context mContext, int field) {
        boolean result = true;
        ResponseCache cache = ResponseCache.getInstance();
        Object response = cache.getUserInfo(mContext);
        if (response != null) {
            UserInfoResponse user = (UserInfoResponse) response;
            // A zero policyID returns true for every field, without checking orderRange.
            if (user.policyID == 0) {
                return true;
            }
            // Field 0 asks AirlineHelper, field 1 HotelPolicyHelper and field 2 TrainPolicyHelper;
            // any other value leaves result at its initial true.
            switch (field) {
                case 0: {
                    result = AirlineHelper.isBookingAllowed(user.orderRange);
                    break;
                }
                case 1: {
                    result = HotelPolicyHelper.isBookable(user.orderRange);
                    break;
                }
                case 2: {
                    result = TrainPolicyHelper.isFlag16Set(user.orderRange);
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isPolicyFree(Context mContext) {
        boolean result = true;
        ResponseCache cache = ResponseCache.getInstance();
        Object response = cache.getUserInfo(mContext);
        if (response != null) {
            UserInfoResponse user = (UserInfoResponse) response;
            if (user.policyID == 0 || user.orderForSelf == 0) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}
