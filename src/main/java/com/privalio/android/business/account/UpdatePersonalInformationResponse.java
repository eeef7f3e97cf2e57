package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 修改个人资料的回复
 */
public class UpdatePersonalInformationResponse extends CachedResponse implements Serializable {
}
