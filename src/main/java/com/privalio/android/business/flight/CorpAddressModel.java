/*
 * Holds a company delivery address with the same content as CommonDeliveryAddressModel, but with
 * capitalised field names and ID instead of addId, so the two types need explicit mapping.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 公司的固定配送地址（定期配送）。
 */
public class CorpAddressModel implements Serializable {
    public int ID;
    public String RecipientName;
    public String Mobile;
    public String Tel;
    public String ZipCode;
    public int ProvinceId;
    public String ProvinceName;
    public int CityId;
    public String CityName;
    public int CantonId;
    public String CantonName;
    public String Address;
    /** 拼好的显示文本 */
    public String addressString;
}
