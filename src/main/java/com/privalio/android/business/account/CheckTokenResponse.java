package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 令牌检查的回复
 */
public class CheckTokenResponse extends CachedResponse implements Serializable {
}
