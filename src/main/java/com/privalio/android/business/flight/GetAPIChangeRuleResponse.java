/*
 * Reply to a change-rule query, holding one nested ChangeRule whose three strings carry the
 * refund, cDate and transfer texts.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 退改签规则。
 */
public class GetAPIChangeRuleResponse extends CachedResponse implements Serializable {
    public ChangeRule rule;

    /** 退票、更改、签转规定 */
    public static class ChangeRule implements Serializable {
        public String refund;
        public String cDate;
        public String transfer;
    }
}
