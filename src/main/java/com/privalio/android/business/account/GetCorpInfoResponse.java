/*
 * Company info reply that adds only a phone number to CachedResponse.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 企业信息的回复
 */
public class GetCorpInfoResponse extends CachedResponse implements Serializable {
    public String corpPhone; // 企业电话，客服拨打的号码
}
