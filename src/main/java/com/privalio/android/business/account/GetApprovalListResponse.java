/*
 * Mirrors the nested server shape of list, then tag, then approvals. Reading a page therefore
 * means walking three levels and null-checking each one.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一页审批单；没有审批单时 list.tag 为 null
 */
public class GetApprovalListResponse extends CachedResponse implements Serializable {
    public ApprovalList list;

    /**
     * 审批列表的外层
     */
    public static class ApprovalList implements Serializable {
        public ApprovalPage tag;
    }

    /**
     * 一页中的审批单
     */
    public static class ApprovalPage implements Serializable {
        /**
         * Entries keep the order the server sent; nothing in the class sorts them.
         */
        public ArrayList<ApprovalDTO> approvals;
    }
}
