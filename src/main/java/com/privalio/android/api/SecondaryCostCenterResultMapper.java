package com.privalio.android.api;

import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Takes no notice of t.result; every response becomes an error.
 */
class SecondaryCostCenterResultMapper implements Func1<GetPublicCorpCostCenterInfoResponse, Observable<GetPublicCorpCostCenterInfoResponse>> {

	final CommService owner;

	SecondaryCostCenterResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	// Always yields an error, whatever the result code.
	@Override
	public Observable<GetPublicCorpCostCenterInfoResponse> call(
			GetPublicCorpCostCenterInfoResponse t) {
		// A missing error code gives -1; a non-numeric one makes parseInt throw.
		return Observable.error(new RequestErrorThrowable(t.errorCode == null ? -1 : Integer
				.parseInt(t.errorCode), t.errorMsg));
	}

}
