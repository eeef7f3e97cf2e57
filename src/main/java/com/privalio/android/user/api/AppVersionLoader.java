package com.privalio.android.user.api;

import com.privalio.android.business.comm.GetAppVersionResponse;
import com.privalio.android.common.api.BusinessApi;

import rx.bf;

public class AppVersionLoader {
    // 获取apk版本
    public bf<GetAppVersionResponse> getAppVersion(){
        bf<GetAppVersionResponse> observable = BusinessApi.getAppVersion("");
        return observable;
    }
}
