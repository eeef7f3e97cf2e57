/*
 * Built with an AccountService; as an Rx error function it maps any throwable through
 * RequestUtils.toRequestError and returns it as an error stream, so no token response follows.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.CheckTokenResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CheckTokenErrorHandler implements Func1<Throwable, Observable<? extends CheckTokenResponse>> {
	
	final AccountService owner;
	
	CheckTokenErrorHandler(AccountService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends CheckTokenResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
