/*
 * Reports whether the parking time change succeeded, with code and errorMessage.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 修改泊车时间的应答。
 */
public class ModifyParkingTimeResponse implements Serializable {
    public boolean success;
    public int code;
    public String errorMessage;
}
