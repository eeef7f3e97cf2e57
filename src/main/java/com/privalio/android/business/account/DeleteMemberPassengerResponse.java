package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 删除常用旅客的回复
 */
public class DeleteMemberPassengerResponse extends CachedResponse implements Serializable {
}
