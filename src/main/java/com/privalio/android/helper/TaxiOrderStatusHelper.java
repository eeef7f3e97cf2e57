/*
 * Maps numeric taxi order statuses to display text, tests bit 32 of a flag field, and turns a
 * score into a row of stars. Status text comes from string resources or fixed Chinese strings.
 * Codes without text give an empty string, so callers must accept "" as a result.
 */
package com.privalio.android.helper;

import android.content.Context;

import com.privalio.android.R;

/**
 * 订单状态Helper
 */
public class TaxiOrderStatusHelper {

    // 特殊字段
    public static final int FLAG_32 = 32;

    /**
     * 是否为标志位32置位
     *
     * @param flag 标志位
     * @return 是否置位
     */
    public static boolean isFlag32Set(int flag) {
        boolean isSet = false;
        // 32 is the single bit 1 << 5, so any flag with that bit set, such as 33 or 96, gives
        // true, and 31 gives false.
        if ((flag & FLAG_32) > 0) {
            isSet = true;
        }
        return isSet;
    }

    /**
     * app状态
     *
     * @param orderStatus 订单状态
     * @return 返回app状态描述
     */
    public static String getStatusText(int orderStatus, Context context) {
        String statusText = "";
        // Any code that is not listed, like the listed codes that only break, leaves statusText as
        // the empty string.
        switch (orderStatus) {
            case 30:
                statusText = context.getString(R.string.already_cancel);//"取消用车";
                break;
            case 1:
                statusText = context.getString(R.string.taxi_order_wait);//"等待响应";
                break;
            case 37:
                statusText = context.getString(R.string.taxi_status);//"待出行";
                break;
            case 35:
                statusText = context.getString(R.string.taxi_route_planning);//"行程进行中";
                break;
            case 51:
                break;
            case 610:
                statusText = "行程异常结束";
                break;
            case 60:
                break;
            case 65:
                break;
            case 39:
                break;
            case 45:
                break;

            /**
             * app专属状态码
             */

            case 55:
                statusText = "没有司机抢单";
                break;
            case 54:
                statusText = "没有司机可发单";
                break;

            case 113:
                break;
            case 50:
                break;
            case 43:
                statusText = context.getString(R.string.wait_pay);
            case 99:
                break;
            case 61:
                statusText = "另派订单没有司机";
                break;
        }

        return statusText;
    }

    /**
     * Only whole stars are counted: 3.9 gives three stars, and any value of 5 or more gives five.
     * Below 2 the result is the empty string.
     */
    public static String getStarRating(float assessment) {
        String score = "";
        if (assessment < 2) {

        } else if (assessment >= 2 && assessment < 3) {
            score = "★★";
        } else if (assessment >= 3 && assessment < 4) {
            score = "★★★";
        } else if (assessment >= 4 && assessment < 5) {
            score = "★★★★";
        } else if (assessment >= 5) {
            score = "★★★★★";
        }
        return score;
    }
}
