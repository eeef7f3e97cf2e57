/*
 * A pending hotel approval that carries only its integer ID.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;

/**
 * 一条待审批的酒店订单
 */
public class HotelApprovalOnline implements Serializable {
    public int ID;
}
