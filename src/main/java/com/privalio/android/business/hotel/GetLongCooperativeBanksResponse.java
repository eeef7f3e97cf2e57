/*
 * Wraps the cooperative banks available for guarantees in a single GetBanksListModel held in data.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;
import com.privalio.android.hotel.model.GetBanksListModel;

import java.io.Serializable;

/**
 * 可担保的合作银行
 */
public class GetLongCooperativeBanksResponse extends CachedResponse implements Serializable {
    public GetBanksListModel data;
}
