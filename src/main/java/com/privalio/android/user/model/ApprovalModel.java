/*
 * Serializable pair holding one flight approval item and one hotel approval item.
 */
package com.privalio.android.user.model;

import com.privalio.android.business.account.ApprovalItemModel;
import com.privalio.android.business.hotel.HotelApprovalOnline;

import java.io.Serializable;

public class ApprovalModel implements Serializable {
	public ApprovalItemModel flightApproval;
	public HotelApprovalOnline hotelApproval;
}
