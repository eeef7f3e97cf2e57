/*
 * Cities with car service, mapped from a city id string to a CityCarModel. The HashMap has no
 * defined order.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 开通专车的城市，以城市 id 为键。
 */
public class GetCityCarResponse extends CachedResponse implements Serializable {
    public HashMap<String, CityCarModel> data;
}
