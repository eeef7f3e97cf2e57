/*
 * Returns every cabin of the requested flight as FlightClassModel entries in subClasses.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个航班的舱位列表。
 */
public class FlightClassResponse extends CachedResponse implements Serializable {
    public ArrayList<FlightClassModel> subClasses;
}
