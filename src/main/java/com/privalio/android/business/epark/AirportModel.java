/*
 * Describes one airport in a parking city by name and code, with its terminals. CityModel holds
 * these, and TerminalsModel fills the terminals list.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 泊车城市中的一个机场。
 */
public class AirportModel implements Serializable {
    public String airportName;
    public String code;
    public ArrayList<TerminalsModel> terminals;
}
