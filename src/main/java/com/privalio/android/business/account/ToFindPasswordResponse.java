/*
 * Recovery reply whose only added field is the GUID string.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 找回密码的回复；GUID 用于重设密码
 */
public class ToFindPasswordResponse extends CachedResponse implements Serializable {
    public String GUID;
}
