/*
 * Used by CommService.getPublicCorpCostCenterInfo through onErrorResumeNext: any error from the
 * API call is converted by RequestUtils.toRequestError and re-emitted as an error stream, with no
 * fallback response.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class PublicCostCenterErrorHandler implements Func1<Throwable, Observable<? extends GetPublicCorpCostCenterInfoResponse>> {
	
	final CommService owner;
	
	PublicCostCenterErrorHandler(CommService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends GetPublicCorpCostCenterInfoResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
