/*
 * Deletion request identifying the frequent traveller by passengerID.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 删除常用旅客
 */
public class DeleteMemberPassengerRequest extends CacheableRequest {
    public int passengerID;
}
