package com.privalio.android.api;

import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes on a response whose t.result is zero; any other response becomes an error.
 */
class SecondaryCostCenterResultMapper implements Func1<GetPublicCorpCostCenterInfoResponse, Observable<GetPublicCorpCostCenterInfoResponse>> {

	final CommService owner;

	SecondaryCostCenterResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	// Yields the response when the result code is zero, otherwise an error.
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
