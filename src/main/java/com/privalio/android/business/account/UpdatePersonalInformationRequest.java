package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 修改个人资料
 */
public class UpdatePersonalInformationRequest extends CacheableRequest {
}
