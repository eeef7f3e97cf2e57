/*
 * Holds a member's saved address: receiver, phones, postcode, and the province, city and district
 * as both ids and names. The nameFirstLetter and isTitle fields let a list group entries under
 * letter headings.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 会员常用的配送地址。
 */
public class CommonDeliveryAddressModel implements Serializable {
    public int addId;
    public String receiver;
    public String mobile;
    public String tel;
    public String zipCode;
    public int provinceId;
    public String provinceName;
    public int cityId;
    public String cityName;
    public int cantonId;
    public String cantonName;
    public String address;
    /** 拼好的显示文本，为空时由列表补上 */
    public String addressString;
    public String nameFirstLetter;
    public boolean isTitle;
}
