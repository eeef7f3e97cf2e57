/*
 * Joins the remark hints from the company response into one string and saves it through CorpUtils.
 * Nothing is saved when the response has no hint array, so an earlier saved value stays.
 */
package com.privalio.android.home.activity;

import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

/**
 * Success callback for the company's remark hints; they are kept comma separated, one a remark,
 * with "无" for a remark without a hint (so no slot is empty, which split would drop at the end).
 */
class NoteToolTipHandler implements Action1 {

    final IndexActivity activity;

    NoteToolTipHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        GetCorpNoteToolTipResponse result = (GetCorpNoteToolTipResponse) object;
        if (result.NoteToolTips == null) {
            return;
        }
        StringBuilder hints = new StringBuilder();
        // Commas go only between entries, so the hints {"A", "", "B"} become "A,无,B".
        for (int i = 0; i < result.NoteToolTips.length; i++) {
            if (i > 0) {
                hints.append(',');
            }
            hints.append(StringUtils.isEmpty(result.NoteToolTips[i]) ? "无" : result.NoteToolTips[i]);
        }
        CorpUtils.saveNoteHints(activity, hints.toString());
    }
}
