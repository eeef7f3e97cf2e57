/*
 * Serializable holder of date text, week, lowest price, click and background flags, and a
 * DateTime.
 */
package com.privalio.android.common.model;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

public class DateHorizontalModel implements Serializable {
    public String dateStr;

    public String week;

    public int lowestPrice;

    public boolean isCanClick = true;
    public boolean isChangeBackGround;

    public DateTime dateTime;
}
