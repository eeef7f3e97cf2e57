/*
 * One car type with its estimated price as a float; it is the map value type in the estimate
 * reply.
 */
package com.privalio.android.business.taxi;

import java.io.Serializable;

/**
 * 一种车型及其预估价。
 */
public class CityCarLevel implements Serializable {
    public String name;
    public float price;
}
