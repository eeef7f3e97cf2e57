package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 重设密码的回复
 */
public class ResertPasswordResponse extends CachedResponse implements Serializable {
}
