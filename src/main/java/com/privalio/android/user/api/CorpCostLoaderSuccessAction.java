/*
 * Success callback for a corporate cost load: it casts the emitted object to GetCorpCostResponse,
 * stores it on the loader and reports success.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.GetCorpCostResponse;

import rx.functions.Action1;

class CorpCostLoaderSuccessAction implements Action1 {
    final CorpCostLoader loader;

    CorpCostLoaderSuccessAction(CorpCostLoader l) {
        loader = l;
    }

    @Override
    public void call(Object o) {
        onCorpCostLoaded((GetCorpCostResponse) o);
    }

    public void onCorpCostLoaded(GetCorpCostResponse o) {
        // The response is stored before the listener is told, so it can be read inside onResult.
        loader.corpCostResponse = o;
        if (loader.resultCallback != null) {
            // Success carries an empty message; the data is read from loader.corpCostResponse.
            loader.resultCallback.onResult(true, "");
        }
    }
}
