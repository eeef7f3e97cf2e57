package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 删除配送地址的回复
 */
public class DeleteDeliverResponse extends CachedResponse implements Serializable {
}
