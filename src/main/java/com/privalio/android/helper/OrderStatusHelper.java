/*
 * Maps numeric order status codes to Chinese labels for car drop-off and parking (12–15),
 * retrieval (22–25), payment (31 paid, 32 failed) and cancellation (70).
 */
package com.privalio.android.helper;

import android.content.Context;

public class OrderStatusHelper {

    public static String getOrderStatusText(int status, Context context) {
        String statusText = "";

        // A code not listed returns an empty string, which callers cannot tell apart from a blank
        // label.
        switch (status) {
            case 12:
                statusText = "待接车";
                break;
            case 13:
                statusText = "接车中";
                break;
            case 14:
                statusText = "停车中";
                break;
            case 15:
                statusText = "已停车";
                break;
            case 22:
                statusText = "待取车";
                break;
            case 23:
                statusText = "取车中";
                break;
            case 24:
                statusText = "已到达";
                break;
            case 25:
                statusText = "已取车";
                break;
            case 31:
                statusText = "已支付";
                break;
            case 32:
                statusText = "支付失败";
                break;
            case 70:
                statusText = "已取消";
                break;
            default:
                break;
        }

        return statusText;
    }
}
