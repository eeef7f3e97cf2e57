/*
 * Used by CommService.checkApproval through onErrorResumeNext: any API error is converted with
 * RequestUtils.toRequestError and passed on as an error stream.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.CheckApprovalResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CheckApprovalErrorHandler implements Func1<Throwable, Observable<? extends CheckApprovalResponse>> {
	
	final CommService owner;
	
	CheckApprovalErrorHandler(CommService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends CheckApprovalResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
