/*
 * Tooltip query naming the company by its integer corpId.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询企业备注提示
 */
public class GetCorpNoteToolTipRequest extends CacheableRequest {
    public int corpId;
}
