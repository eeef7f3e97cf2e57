package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 企业信息的回复
 */
public class GetCorpInfoResponse extends CachedResponse implements Serializable {
}
