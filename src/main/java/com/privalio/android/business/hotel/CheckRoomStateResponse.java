/*
 * The room state comes back as one int code, checkRoomStates, with the values listed above.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 房态：1 无变化，2 已下架，3 价格变动，4 缺少售卖信息，5 满房
 */
public class CheckRoomStateResponse extends CachedResponse implements Serializable {
    public int checkRoomStates;
}
