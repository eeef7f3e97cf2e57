/*
 * Pickup address with a phone number, plus addressString ready for display.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 快递配送的自取地址。
 */
public class ZQAddressModel implements Serializable {
    public String Address;
    public String Phone;
    /** 拼好的显示文本 */
    public String addressString;
}
