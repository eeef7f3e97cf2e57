/*
 * Used by CommService.getBusinessAndDistinctByName through onErrorResumeNext: any error from the
 * API call is converted by RequestUtils.toRequestError and re-emitted as an error, never replaced
 * by a response.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class BusinessByNameErrorHandler implements Func1<Throwable, Observable<? extends GetBusinessAndDistinctByNameResponse>> {
	
	final CommService owner;
	
	BusinessByNameErrorHandler(CommService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends GetBusinessAndDistinctByNameResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
