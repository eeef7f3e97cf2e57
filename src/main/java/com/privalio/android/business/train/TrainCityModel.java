/*
 * A train station, with its name and its pinyin spelling.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 火车站（站名与拼音）。
 */
public class TrainCityModel implements Serializable {
    public String siteName;
    public String siteSpell;
}
