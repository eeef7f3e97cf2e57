/*
 * A plain holder with public, mutable fields; the constructor assigns both values without any
 * checks.
 */
package com.privalio.android.epark.model;

/**
 * One row of a parking order's details: a title and its text.
 */
public class ParkDetailItem {
    public String title;
    public String info;

    public ParkDetailItem(String title, String info) {
        this.title = title;
        this.info = info;
    }
}
