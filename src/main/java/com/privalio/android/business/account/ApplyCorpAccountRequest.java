/*
 * Request body for a corporate-account payment; all four fields are plain strings with no
 * defaults, so any field left unset stays null.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 企业账户支付申请：支付串、加密后的支付密码、短信验证码和审批成本中心
 */
public class ApplyCorpAccountRequest extends CacheableRequest {
    public String payString;
    public String password;
    public String code;
    public String costID;
}
