package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 来源方式的回复
 */
public class GetSourceModeResponse extends CachedResponse implements Serializable {
}
