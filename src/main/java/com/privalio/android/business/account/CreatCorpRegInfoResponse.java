package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 企业注册申请的回复
 */
public class CreatCorpRegInfoResponse extends CachedResponse implements Serializable {
}
