/*
 * Checks a turn-down-approval response from an AccountService call. A result of "0" passes the
 * response on, and a null response or any other result ends the stream with a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.TurnDownApprovalResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class TurnDownApprovalResultMapper implements Func1<TurnDownApprovalResponse, Observable<TurnDownApprovalResponse>> {

	final AccountService owner;

	TurnDownApprovalResultMapper(AccountService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<TurnDownApprovalResponse> call(TurnDownApprovalResponse t) {
		// A null response yields the fixed code 2451 and a fixed message, rather than a
		// NullPointerException on t.result.
		if (t == null) {
			return Observable.error(new RequestErrorThrowable(2451, ("获取数据失败")));
		} else if ("0".equals(t.result)) {
			return Observable.just(t);
		} else {
			if (t.errorCode == null) {
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				// A non-numeric errorCode makes parseInt throw NumberFormatException.
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
