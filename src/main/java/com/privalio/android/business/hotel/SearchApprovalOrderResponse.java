/*
 * Returns the matching approvals as HotelApprovalOnline items, each holding only an ID.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店审批单列表
 */
public class SearchApprovalOrderResponse extends CachedResponse implements Serializable {
    public ArrayList<HotelApprovalOnline> approvalList;
}
