/*
 * Serializable contact used both for server data and for list rows. passengerID and uId identify
 * the person, and the other fields hold contact details.
 */
package com.privalio.android.business.account;

import java.io.Serializable;

/**
 * 预订联系人；isTitle 行只是列表中的字母标题
 */
public class ContactModel implements Serializable {
    public int passengerID; // 0 表示新联系人
    public String uId;
    public String userName;
    public String mobilephone;
    public String email;
    public String nameFirstLetter;
    public boolean isTitle;
    public int index; // 在列表中的位置
}
