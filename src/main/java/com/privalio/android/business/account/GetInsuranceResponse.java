/*
 * Reply listing the insurance options; insurances stays null if the server omits it.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可购保险
 */
public class GetInsuranceResponse extends CachedResponse implements Serializable {
    public ArrayList<GetInsuranceModel> insurances;
}
