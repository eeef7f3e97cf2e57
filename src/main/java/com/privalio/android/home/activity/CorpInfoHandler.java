/*
 * Receives the company info response and stores its phone through CorpUtils, keyed by the activity
 * context.
 */
package com.privalio.android.home.activity;

import com.privalio.android.business.account.GetCorpInfoResponse;
import com.privalio.android.device.CorpUtils;

import rx.functions.Action1;

/**
 * Success callback for the company info; the company's phone becomes the service number that the
 * dial buttons call.
 */
class CorpInfoHandler implements Action1 {

    final IndexActivity activity;

    CorpInfoHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        // The raw Action1 hands over Object, so the value must be the GetCorpInfoResponse emitted
        // by getCorpInfo, or the cast throws.
        GetCorpInfoResponse result = (GetCorpInfoResponse) object;
        CorpUtils.saveServicePhone(activity, result.corpPhone);
    }
}
