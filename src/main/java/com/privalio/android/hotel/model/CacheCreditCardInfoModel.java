/*
 * Serializable holder that pairs a bank name, a list position and an end code with a full card
 * model and a key.
 */
package com.privalio.android.hotel.model;

import java.io.Serializable;

public class CacheCreditCardInfoModel implements Serializable {
    public String cardBank;//信用卡银行
    public int bankIndex;//转为position
    public String endCode;
    public CreditCardInfoModel cardModel;
    public String key;
}
