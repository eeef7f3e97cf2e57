/*
 * Estimated prices keyed by car type. HashMap iteration order is undefined, so any display order
 * has to be imposed by the reader.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 各车型的预估价，以车型为键。
 */
public class GetDiEstimatePriceResponse extends CachedResponse implements Serializable {
    public HashMap<String, CityCarLevel> data;
}
