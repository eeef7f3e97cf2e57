/*
 * A plain record of a searched city, stored through its aj superclass. It holds an id, Chinese and
 * English names, the side of the route and an ordering number, each behind a getter or setter.
 */
package com.privalio.android.flight.model;

import io.realm.aj;

/**
 * A flight city searched before, kept in the local store (isReturn 0 departure, 1 arrival; the
 * newest has the highest autoId).
 */
public class FlightCityRecord extends aj {
    private String cityId;
    private String name;
    private String enName;
    private int isReturn;
    private int autoId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }
}
