/*
 * Delivery address reply; its address type is reused from the flight package's
 * CommonDeliveryAddressModel rather than defined here.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配送地址
 */
public class GetMemberDeliverResponse extends CachedResponse implements Serializable {
    public ArrayList<CommonDeliveryAddressModel> deliverys;
}
