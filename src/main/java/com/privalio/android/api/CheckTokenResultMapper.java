/*
 * Checks a token-check response from an AccountService call. A result of "0" emits the response
 * unchanged, and anything else ends the stream with a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.CheckTokenResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CheckTokenResultMapper implements Func1<CheckTokenResponse, Observable<CheckTokenResponse>> {

	final AccountService owner;

	CheckTokenResultMapper(AccountService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<CheckTokenResponse> call(CheckTokenResponse t) {
		if ("0".equals(t.result)) {
			return Observable.just(t);
		} else {
			// A null errorCode maps to -1, and errorCode "1003" maps to 1003.
			if (t.errorCode == null) {
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
