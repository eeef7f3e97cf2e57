package com.privalio.android.api;

import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes the response on when t.result is zero; otherwise ends in an error.
 */
class CorpDeptsResultMapper implements Func1<GetPublicCorpCostCenterInfoResponse, Observable<GetPublicCorpCostCenterInfoResponse>> {

	final CommService owner;

	CorpDeptsResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	// Yields the response on a zero result code, an error otherwise.
	@Override
	public Observable<GetPublicCorpCostCenterInfoResponse> call(
			GetPublicCorpCostCenterInfoResponse t) {
		if ("0".equals(t.result)) {
			return Observable.just(t);
		}
		// A missing error code gives -1; a non-numeric one makes parseInt throw.
		return Observable.error(new RequestErrorThrowable(t.errorCode == null ? -1 : Integer
				.parseInt(t.errorCode), t.errorMsg));
	}

}
