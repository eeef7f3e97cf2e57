/*
 * Contact person of a train order: contact id, user name and mobile phone.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 火车票订单的联系人。
 */
public class TrainOrderContactor implements Serializable {
    public int contactID;
    public String userName;
    public String mobilephone;
}
