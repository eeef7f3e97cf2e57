package com.privalio.android.business.comm;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 登记推送客户端的回复
 */
public class RegisterClientResponse extends CachedResponse implements Serializable {
}
