/*
 * Save request carrying one or more SavePassengerList entries in a single call.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

import java.util.ArrayList;

/**
 * 保存常用旅客
 */
public class SavePassengerListRequest extends CacheableRequest {
    public ArrayList<SavePassengerList> Passengers;
}
