package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 忘记密码的回复
 */
public class ForgetPasswordResponse extends CachedResponse implements Serializable {
}
