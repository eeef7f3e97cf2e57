package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 提交改签申请。
 */
public class ChangeTicketRequest extends CacheableRequest {
}
