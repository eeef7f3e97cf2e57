/*
 * Converts errors from the corporate-note-tooltip request into the form
 * RequestUtils.toRequestError returns, re-emitted with Observable.error so that no tooltip
 * response is ever produced here.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Func1;
import rx.Observable;

/**
 * <p>Title:获取企业备注提示Mapper </p>.
 */
class GetCorpNoteToolTipErrorMapper implements Func1<Throwable, Observable<? extends GetCorpNoteToolTipResponse>> {
    final AccountService api;

    GetCorpNoteToolTipErrorMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<? extends GetCorpNoteToolTipResponse> call(Throwable t) {
        return Observable.error(RequestUtils.toRequestError(t));
    }

}
