package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 改签申请的回复，只有通用的状态字段。
 */
public class ChangeTicketResponse extends CachedResponse implements Serializable {
}
