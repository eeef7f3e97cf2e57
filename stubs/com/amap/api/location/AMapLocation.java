package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the map vendor's location fix (not served): a Location with the address, city and
 * province of the nearest place in the stand-in's place list (empty when no address was asked).
 */
public class AMapLocation extends Location {
    private final String address;
    private final String city;
    private final String province;

    AMapLocation(double latitude, double longitude, String address, String city, String province) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.address = address;
        this.city = city;
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
