/*
 * Returns the available delivery types together with the corporate fixed addresses, so one reply
 * covers both choices.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可用的配送方式和公司固定地址。
 */
public class GetDeliveryTypesResponse extends CachedResponse implements Serializable {
    public ArrayList<DeliveryModel> deliverys;
    public ArrayList<CorpAddressModel> corpAddressList;
}
