/*
 * Gives the booking contact's id, name, mobile and email, all under capitalised field names.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 下单时提交的联系人。
 */
public class FlightContactModel implements Serializable {
    public int ContactID;
    public String UserName;
    public String Mobilephone;
    public String Email;
}
