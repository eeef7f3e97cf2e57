package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 企业注册验证码的回复
 */
public class GetCorpRegCodeResponse extends CachedResponse implements Serializable {
}
