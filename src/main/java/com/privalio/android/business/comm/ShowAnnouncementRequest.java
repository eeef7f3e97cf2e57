/*
 * Asks for company announcements, which come back as ShowAnnouncementResponse.corpAnns.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询企业公告，最多 maxsize 条
 */
public class ShowAnnouncementRequest extends CacheableRequest {
    public int maxsize;
}
