/*
 * Holds the rejection reasons as plain strings, in the order the reply lists them.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审批驳回原因列表。
 */
public class GetRejectReasonResponse extends CachedResponse implements Serializable {
    public ArrayList<String> reasonList;
}
