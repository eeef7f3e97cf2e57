package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 修改企业支付密码的回复
 */
public class SetCorpPayPwdResponse extends CachedResponse implements Serializable {
}
