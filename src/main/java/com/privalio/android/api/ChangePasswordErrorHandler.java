/*
 * Built with an AccountService; as an Rx error function it turns any throwable into
 * RequestUtils.toRequestError's result wrapped in an error stream, so the password change never
 * emits a response.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ChangePasswordResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class ChangePasswordErrorHandler implements Func1<Throwable, Observable<? extends ChangePasswordResponse>> {
	
	final AccountService owner;
	
	ChangePasswordErrorHandler(AccountService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends ChangePasswordResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
