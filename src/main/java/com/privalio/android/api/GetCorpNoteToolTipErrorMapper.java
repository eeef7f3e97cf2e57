package com.privalio.android.api;

import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.rx.RequestUtils;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:获取企业备注提示Mapper </p>.
 */
class GetCorpNoteToolTipErrorMapper implements z<Throwable, bf<? extends GetCorpNoteToolTipResponse>> {
    final AccountApi api;

    GetCorpNoteToolTipErrorMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<? extends GetCorpNoteToolTipResponse> a(Throwable t) {
        return bf.a(RequestUtils.toRequestError(t));
    }

}
