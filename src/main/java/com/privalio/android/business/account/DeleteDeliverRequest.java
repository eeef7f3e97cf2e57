/*
 * Deletion request naming the delivery address by its numeric AddID.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 删除配送地址
 */
public class DeleteDeliverRequest extends CacheableRequest {
    public int AddID;
}
