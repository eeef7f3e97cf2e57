/*
 * One page of frequent travellers as PersonModel rows; totalPages lets the caller stop requesting
 * pages.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一页常用旅客
 */
public class SearchPassengersPersonResponse extends CachedResponse implements Serializable {
    public ArrayList<PersonModel> results;
    public int totalPages;
}
