/*
 * Checks the public cost center response for CommService.getPublicCorpCostCenterInfo. A result of
 * "0" emits the response unchanged, and any other result ends the stream with a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class PublicCostCenterResultMapper implements Func1<GetPublicCorpCostCenterInfoResponse, Observable<GetPublicCorpCostCenterInfoResponse>> {

	final CommService owner;

	PublicCostCenterResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<GetPublicCorpCostCenterInfoResponse> call(GetPublicCorpCostCenterInfoResponse t) {
		if ("0".equals(t.result)) {
			return Observable.just(t);
		} else {
			// A null errorCode falls back to -1, and errorCode "1003" gives 1003.
			if (t.errorCode == null) {
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
