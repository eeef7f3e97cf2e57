/*
 * Reply carrying the contact list; results stays null if the server omits it.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 预订联系人列表
 */
public class GetContactResponse extends CachedResponse implements Serializable {
    public ArrayList<ContactModel> results;
}
