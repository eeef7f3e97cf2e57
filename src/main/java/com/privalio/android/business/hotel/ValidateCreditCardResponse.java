/*
 * Card validation result, with all of its details held in the single data model.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;
import com.privalio.android.hotel.model.ValidateCreditCardModel;

import java.io.Serializable;

/**
 * 信用卡验证结果
 */
public class ValidateCreditCardResponse extends CachedResponse implements Serializable {
    public ValidateCreditCardModel data;
}
