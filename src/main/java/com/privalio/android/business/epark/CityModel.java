/*
 * Sits at the top of the parking location tree: a city holds AirportModel entries, and each of
 * those holds TerminalsModel entries.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开通泊车的城市及其机场。
 */
public class CityModel implements Serializable {
    public String cityName;
    public ArrayList<AirportModel> airports;
}
