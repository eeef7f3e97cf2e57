/*
 * Adds or edits a member delivery address. Province, City and Canton are numeric region ids, and
 * IsDefault marks the address as the default.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 新增或修改会员配送地址（AddID 为 0 时新增）。
 */
public class SaveMemberDeliverRequest extends CacheableRequest {
    public int AddID;
    public String RecipientName;
    public String Mobile;
    public String ZipCode;
    public int Province;
    public int City;
    public int Canton;
    public String Address;
    public boolean IsDefault;
    public String LastUseDate;
}
