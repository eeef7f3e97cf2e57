package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpStuffResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * Error-path mapper for getCorpStuff. It never recovers. Every throwable is converted by
 * RequestUtils.toRequestError and re-emitted as an error.
 */
class CorpStuffErrorMapper implements z<Throwable, bf<? extends GetCorpStuffResponse>> {
    final AccountService owner;

    CorpStuffErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public bf<? extends GetCorpStuffResponse> a(Throwable err) {
        // The owner field is not read here. Only the converted error matters.
        Throwable error = RequestUtils.toRequestError(err);
        return bf.a(error);
    }
}
