package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 保险配置的回复，只有通用的状态字段。
 */
public class GetInsuranceConfigResponse extends CachedResponse implements Serializable {
}
