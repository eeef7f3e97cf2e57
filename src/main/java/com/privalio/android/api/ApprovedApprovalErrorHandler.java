/*
 * Built with an AccountService; as an Rx error function it converts any throwable with
 * RequestUtils.toRequestError and returns it as an error stream, so no response is ever emitted.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ApprovedApprovalResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class ApprovedApprovalErrorHandler implements Func1<Throwable, Observable<? extends ApprovedApprovalResponse>> {
	
	final AccountService owner;
	
	ApprovedApprovalErrorHandler(AccountService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends ApprovedApprovalResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
