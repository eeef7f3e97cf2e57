/*
 * One page of employees as PersonModel rows; totalPages tells the caller when to stop paging.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一页企业员工
 */
public class GetCorpStuffResponse extends CachedResponse implements Serializable {
    public ArrayList<PersonModel> stuffs;
    public int totalPages;
}
