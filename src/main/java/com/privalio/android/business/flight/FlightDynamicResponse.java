package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 航班动态查询的回复；结果是一段 JSON 文本。
 */
public class FlightDynamicResponse extends CachedResponse implements Serializable {
    /** 航班动态数组的 JSON，出错时是单个错误对象 */
    public String FltVarFlightResult;
}
