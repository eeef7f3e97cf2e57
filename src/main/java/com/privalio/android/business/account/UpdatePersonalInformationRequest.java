/*
 * Profile update that sends the birthday, the full card list and the chosen default cost center
 * id.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

import java.util.ArrayList;

/**
 * 修改个人资料
 */
public class UpdatePersonalInformationRequest extends CacheableRequest {
    public String birthday; // yyyy-MM-dd
    public ArrayList<IDCardModel> cardList;
    public int defaultCostCenter;
}
