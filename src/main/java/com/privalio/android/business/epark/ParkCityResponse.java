/*
 * Lists the parking cities. Unlike the sibling replies, its success flag is named isSuccess and
 * its error text is named msg.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开通泊车的城市列表应答（isSuccess 为假时带 code 与 msg）。
 */
public class ParkCityResponse implements Serializable {
    public boolean isSuccess;
    public int code;
    public String msg;
    public ArrayList<CityModel> citys;
}
