/*
 * Identifies one flight and room by number, date, airports, oTAType, corp id and guid, so that its
 * change rules can be requested.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询某航班舱位的退改签规则。
 */
public class GetAPIChangeRuleRequest extends CacheableRequest {
    public String guid;
    public String fNo;
    public String room;
    public int oTAType;
    public String flightDate;
    public String orgAirportCode;
    public String dstAirportCode;
    public int corpId;
}
