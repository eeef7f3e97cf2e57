/*
 * Built with an AccountService; as an Rx error function it maps any throwable through
 * RequestUtils.toRequestError and re-emits it as an error, never as an approval list response.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetApprovalListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class ApprovalListErrorHandler implements Func1<Throwable, Observable<? extends GetApprovalListResponse>> {
	
	final AccountService owner;
	
	ApprovalListErrorHandler(AccountService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends GetApprovalListResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
