/*
 * Built with an AccountService; as an Rx error function it converts any throwable with
 * RequestUtils.toRequestError and re-emits it as an error, so the forwarding call never yields a
 * response.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ForwardingApprovalResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class ForwardingApprovalErrorHandler implements Func1<Throwable, Observable<? extends ForwardingApprovalResponse>> {
	
	final AccountService owner;
	
	ForwardingApprovalErrorHandler(AccountService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends ForwardingApprovalResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
