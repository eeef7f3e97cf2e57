/*
 * Payment setup body with the mobile number and the field spelled psssword.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 设置企业支付手机和支付密码
 */
public class SetCorpPayInfoRequest extends CacheableRequest {
    public String mobile;
    public String psssword;
}
