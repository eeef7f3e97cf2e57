/*
 * Handles a successful corporate-note response by storing it on the repository and then reporting
 * success with an empty message.
 */
package com.privalio.android.taxi.presenter;

import com.privalio.android.business.account.GetCorpNoteToolTipResponse;

import rx.functions.Action1;

class CorpNoteSuccessHandler implements Action1 {

    final TaxiMainRepository presenter;
    final TaxiMainRepository.TaxiMainCallback callback;

    CorpNoteSuccessHandler(TaxiMainRepository presenter, TaxiMainRepository.TaxiMainCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        handleSuccess((GetCorpNoteToolTipResponse) o);
    }

    public void handleSuccess(GetCorpNoteToolTipResponse data) {
        // It is stored before the callback runs, so the callback can already read corpNoteTip.
        presenter.corpNoteTip = data;

        if (callback != null) {
            callback.onResult(true, "");
        }
    }

}
