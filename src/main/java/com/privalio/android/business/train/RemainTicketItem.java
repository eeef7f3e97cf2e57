/*
 * Remaining tickets of one train, by seat class. The counts are strings so that numbers and the
 * dash marker share one type; parse them before comparing.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 一个车次各席别的余票数（"-" 表示无此席别）。
 */
public class RemainTicketItem implements Serializable {
    public String train_number;
    public String YZ_YP; // 硬座
    public String YW_YP; // 硬卧
    public String RZ_YP; // 软座
    public String RW_YP; // 软卧
    public String SW_YP; // 商务座
    public String TDZ_YP; // 特等座
    public String GW_YP; // 高级软卧
    public String RZ1_YP; // 一等座
    public String RZ2_YP; // 二等座
}
