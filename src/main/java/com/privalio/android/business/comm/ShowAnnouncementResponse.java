/*
 * Lists company announcements as AnnouncementContext items, each with a title, content and a raw
 * update-time string.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业公告列表
 */
public class ShowAnnouncementResponse extends CachedResponse implements Serializable {
    public ArrayList<AnnouncementContext> corpAnns;
}
