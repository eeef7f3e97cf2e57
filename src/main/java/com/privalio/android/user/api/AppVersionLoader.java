/*
 * Fetches the app version from the business API, passing an empty string as the argument, and
 * returns the observable without subscribing to it.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.comm.GetAppVersionResponse;
import com.privalio.android.common.api.BusinessApi;

import rx.Observable;

public class AppVersionLoader {
    // 获取apk版本
    public Observable<GetAppVersionResponse> getAppVersion(){
        Observable<GetAppVersionResponse> observable = BusinessApi.getAppVersion("");
        return observable;
    }
}
