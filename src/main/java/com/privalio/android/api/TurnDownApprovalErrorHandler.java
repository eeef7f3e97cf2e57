/*
 * Built with an AccountService; as an Rx error function it converts any throwable with
 * RequestUtils.toRequestError and returns it as an error stream, so no turn-down response is
 * emitted.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.TurnDownApprovalResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class TurnDownApprovalErrorHandler implements Func1<Throwable, Observable<? extends TurnDownApprovalResponse>> {
	
	final AccountService owner;
	
	TurnDownApprovalErrorHandler(AccountService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends TurnDownApprovalResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
