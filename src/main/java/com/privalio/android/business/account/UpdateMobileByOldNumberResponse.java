package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 更换手机号的回复
 */
public class UpdateMobileByOldNumberResponse extends CachedResponse implements Serializable {
}
