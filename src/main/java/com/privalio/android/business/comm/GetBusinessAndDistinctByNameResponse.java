/*
 * Returns the city's business areas and districts as GetBusinessAndDistinctList entries, each told
 * apart by its type field.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市的商圈和行政区列表
 */
public class GetBusinessAndDistinctByNameResponse extends CachedResponse implements Serializable {
    public ArrayList<GetBusinessAndDistinctList> businessAndDistinctList;
}
