package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;

/**
 * 登记推送客户端的请求
 */
public class RegisterClientRequest extends CacheableRequest {
}
