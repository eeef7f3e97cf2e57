/*
 * Helpers for network requests: one serializes a cacheable request to JSON with the shared Gson
 * and logs it, and the other maps any failure to a request error that carries a numeric code and a
 * user-facing message.
 */
package com.privalio.android.rx;

import com.privalio.android.api.CacheableRequest;
import com.privalio.android.util.Logger;

import java.io.IOException;
import java.net.UnknownHostException;

public class RequestUtils {
    public static String serializeRequest(CacheableRequest request){
        // Null input returns null rather than the JSON text for null.
        if(request==null)
            return null;
        String value = GsonProvider.getGson().toJson(request);
        Logger.log("request--->",request.getClass().getName() + ":" + value);
        return value;
    }

    public static RequestErrorThrowable toRequestError(Throwable throwable){
        // Defaults used for any throwable that is neither an UnknownHostException nor another
        // IOException, including null.
        int code = 2451;
        String message = "获取数据失败";
        // UnknownHostException is an IOException, so it has to be checked first
        if (throwable instanceof UnknownHostException) {
            code = 2449;
            message = "无网络链接,请检查网络设置";
        } else if (throwable instanceof IOException) {
            code = 2450;
            message = "连接超时,请检查网络或重试";
        }
        return new RequestErrorThrowable(code,message);
    }
}
