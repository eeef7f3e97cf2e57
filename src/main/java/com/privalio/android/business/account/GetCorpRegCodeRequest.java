/*
 * Sign-up code request; mobelPhone holds the number the code is sent to.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 企业注册的短信验证码
 */
public class GetCorpRegCodeRequest extends CacheableRequest {
    public String tmcId;
    public String authTkn;
    public String mobelPhone;
}
