package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 修改登录密码的回复
 */
public class ChangePasswordResponse extends CachedResponse implements Serializable {
}
