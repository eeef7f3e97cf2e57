/*
 * One train in the search results: number and type, both stations with pinyin, departure and
 * arrival dates and times, run time, first and last station flags, and its seat classes.
 */
package com.privalio.android.business.train;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询结果中的一个车次。
 */
public class TrainListModel implements Serializable {
    public String trainNumber;
    public String trainType;
    public String fromStationName;
    public String fromStationPin;
    public String toStationName;
    public String toStationPin;
    public String departDate;
    public String departTime;
    public String arriveDate;
    public String arriveTime;
    public int runTime; // 历时，分钟
    public boolean isFirstStation;
    public boolean isLastStation;
    public ArrayList<SeatModel> seats;

    // 本地标记：是否有可订席别及第一个可订席别
    public boolean hasSeatCanBooking;
    /**
     * Meaningful only when hasSeatCanBooking is true.
     */
    public SeatModel firstCanBookingSeat;

    /**
     * These remark and tooltip fields mirror the ones of the same names in AddNewOrderRequest.
     */
    public String moreRemarkOne;
    public String moreRemarkTwo;
    public String moreRemarkThree;
    public String noteTooLTipOne;
    public String noteTooLTipTwo;
    public String noteTooLTipThree;
}
