package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 泊车城市中的一个机场。
 */
public class AirportModel implements Serializable {
    public String airportName;
    public String code;
}
