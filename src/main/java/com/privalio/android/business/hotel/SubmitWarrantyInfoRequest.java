package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 为订单提交信用卡担保信息
 */
public class SubmitWarrantyInfoRequest extends CacheableRequest {
}
