/*
 * Serializable traveller entry sent for saving, with capitalised field names and a list of
 * IDCardModel documents.
 */
package com.privalio.android.business.account;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 要保存的一位常用旅客
 */
public class SavePassengerList implements Serializable {
    public int PassengerID; // 0 表示新增
    public String Name;
    public String LastName;
    public String FirstName;
    public String Birthday;
    public String MobilePhone;
    public ArrayList<IDCardModel> IDCardList;
    /**
     * Both booleans default to false when unset.
     */
    public boolean IsEmoloyee;
    public boolean IsServer;
    public int Type; // 0 乘客，1 联系人
}
