package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 提交担保信息的结果
 */
public class SubmitWarrantyInfoResponse extends CachedResponse implements Serializable {
}
