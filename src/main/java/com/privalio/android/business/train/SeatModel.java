/*
 * One seat class of a train, with its price and remaining count as text and an integer bookable
 * flag.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 车次的一个席别：名称、价格与余票。
 */
public class SeatModel implements Serializable {
    public int seatId;
    public String seatName;
    public String seatPrice;
    public String seatYupiao;
    public int seatBookable; // 1 可订
}
