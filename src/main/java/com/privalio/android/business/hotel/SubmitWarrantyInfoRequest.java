/*
 * Request that attaches a guarantee credit card to an existing hotel order, named by orderId.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;
import com.privalio.android.hotel.model.CreditCardInfoModel;

/**
 * 为订单提交信用卡担保信息
 */
public class SubmitWarrantyInfoRequest extends CacheableRequest {
    public String orderId;
    /**
     * 各项已加密
     */
    public CreditCardInfoModel creditCard;
}
