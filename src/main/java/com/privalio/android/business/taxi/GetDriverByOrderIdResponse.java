/*
 * Driver and vehicle details for a car order: the driver's name, phone, photo and star rating as a
 * double, and the car's model, colour, plate and lessor.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 接单司机与车辆信息。
 */
public class GetDriverByOrderIdResponse extends CachedResponse implements Serializable {
    public String driverName;
    public String driverPhone;
    public String driverPhoto;
    public double driverStar;
    public String carModel;
    public String carColor;
    public String carPlateId;
    public String carLessor;
}
