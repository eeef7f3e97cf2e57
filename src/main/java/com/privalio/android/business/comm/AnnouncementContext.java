/*
 * Holds one company announcement's title, body and raw update-time string;
 * ShowAnnouncementResponse returns a list of these.
 */
package com.privalio.android.business.comm;

import java.io.Serializable;

/**
 * 企业公告：标题、内容和更新时间
 */
public class AnnouncementContext implements Serializable {
    public String title;
    public String content;
    /**
     * 形如 "/Date(1467331200000)/"，括号里是毫秒数
     */
    public String lastUpdateTime;
}
