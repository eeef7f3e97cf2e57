/*
 * Built with an AccountService; as an Rx error function it maps any throwable through
 * RequestUtils.toRequestError and returns it as an error stream, never as an operated-approval
 * list response.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetOperatedApprovalListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class OperatedApprovalListErrorHandler implements Func1<Throwable, Observable<? extends GetOperatedApprovalListResponse>> {
	
	final AccountService owner;
	
	OperatedApprovalListErrorHandler(AccountService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends GetOperatedApprovalListResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
