/*
 * Guarantee rule made of a type and three thresholds (day, arrival hour and room count) that
 * trigger a guarantee, plus the last cancel and change times as text.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 担保规则；danBaoType 的含义见 HotelPolicyHelper
 */
public class GetGuaranteePolicyResponse extends CachedResponse implements Serializable {
    public int danBaoType;
    /**
     * 0 表示当天
     */
    public int isTomorrow;
    /**
     * 超过这个到店时间(点)需担保
     */
    public int overTime;
    /**
     * 超过这个房间数需担保
     */
    public int overRooms;
    public String lastCancelTime;
    public String lastChangeTime;
}
