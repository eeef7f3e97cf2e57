/*
 * A city with car service; it is the value type of the city map in GetCityCarResponse.
 */
package com.privalio.android.business.taxi;

import java.io.Serializable;

/**
 * 开通专车的城市（名称与可用车型）。
 */
public class CityCarModel implements Serializable {
    public String name; // 带“市”字
    public String requireLevel;
}
