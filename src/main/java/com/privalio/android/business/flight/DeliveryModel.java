/*
 * Describes one delivery option with a display name and a price; deliveryPerid and deliveryDate
 * apply to scheduled delivery.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 一种行程单配送方式：0 会员地址，1 定期配送，2 快递。
 */
public class DeliveryModel implements Serializable {
    public String name;
    public int deliveryType;
    public double price;
    /** 配送周期：1 每月，2 每周 */
    public int deliveryPerid;
    /** 每月的第几天或星期几 */
    public int deliveryDate;
}
