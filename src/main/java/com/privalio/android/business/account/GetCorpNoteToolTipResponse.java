/*
 * Tooltip reply; NoteToolTips is an array, so its length is whatever the server sends.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 企业备注提示的回复
 */
public class GetCorpNoteToolTipResponse extends CachedResponse implements Serializable {
    public String[] NoteToolTips; // 三条备注的提示文字
}
