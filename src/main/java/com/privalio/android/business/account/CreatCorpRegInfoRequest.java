/*
 * Corporate sign-up body of eight strings; it shares tmcId, authTkn and a phone field with
 * GetCorpRegCodeRequest.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 企业注册申请
 */
public class CreatCorpRegInfoRequest extends CacheableRequest {
    public String tmcId;
    public String authTkn;
    public String corpName;
    public String corpAddress;
    public String corpPhone;
    public String corpUserName;
    public String userPhone;
    public String messageCode; // 短信验证码
}
