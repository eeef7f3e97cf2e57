/*
 * Pairs an airline code with its short name. The no-argument constructor leaves both fields null,
 * while the other constructor sets both.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 航班列表里的一家航空公司：代码和简称，用于航空公司筛选。
 */
public class AirLineModel implements Serializable {
    public String code;
    public String shortName;

    public AirLineModel() {
    }

    public AirLineModel(String code, String shortName) {
        this.code = code;
        this.shortName = shortName;
    }
}
