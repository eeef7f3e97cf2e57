package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 退出登录的回复
 */
public class LogoutResponse extends CachedResponse implements Serializable {
}
