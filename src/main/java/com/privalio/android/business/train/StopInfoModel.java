/*
 * One stop of a train, with its station name, pinyin and two time strings.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 车次的一个经停站。
 */
public class StopInfoModel implements Serializable {
    public String to_stations_name;
    public String to_station_pinyin;
    public String to_time; // 发车时间
    public String from_time; // 到站时间
}
