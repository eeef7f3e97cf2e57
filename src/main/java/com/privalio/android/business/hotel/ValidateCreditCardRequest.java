/*
 * Request that sends a single card number for checking.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 验证担保用的信用卡
 */
public class ValidateCreditCardRequest extends CacheableRequest {
    public String cardNumber;
}
