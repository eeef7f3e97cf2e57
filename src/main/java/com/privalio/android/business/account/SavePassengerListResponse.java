/*
 * Holds boxed Integer ids that match, by position, the Passengers list that was sent.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保存常用旅客的回复，按顺序给出旅客编号
 */
public class SavePassengerListResponse extends CachedResponse implements Serializable {
    public ArrayList<Integer> pIds;
}
