/*
 * One airport offered for airport trips, with its name and its latitude and longitude as doubles.
 */
package com.privalio.android.business.taxi;

import java.io.Serializable;

/**
 * 接送机可选的一个机场（名称与坐标）。
 */
public class AirportListModel implements Serializable {
    public String name;
    public double lat;
    public double lng;
}
