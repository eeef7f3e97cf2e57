/*
 * Returns two address lists side by side: fixed corporate addresses as CorpAddressModel and pickup
 * addresses as ZQAddressModel.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 公司固定地址和快递地址。
 */
public class GetDeliveryTypesAddressResponse extends CachedResponse implements Serializable {
    public ArrayList<CorpAddressModel> corpAddressList;
    public ArrayList<ZQAddressModel> zqAddress;
}
