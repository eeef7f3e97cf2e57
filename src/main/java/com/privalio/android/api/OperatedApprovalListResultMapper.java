/*
 * Checks an operated-approval list response from an AccountService call. A result of "0" emits the
 * response unchanged, and a null response or any other result ends the stream with a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetOperatedApprovalListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class OperatedApprovalListResultMapper implements Func1<GetOperatedApprovalListResponse, Observable<GetOperatedApprovalListResponse>> {

	final AccountService owner;

	OperatedApprovalListResultMapper(AccountService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<GetOperatedApprovalListResponse> call(GetOperatedApprovalListResponse t) {
		// A null response is answered with the fixed code 2451 and a fixed message, so t.result is
		// never read on null.
		if (t == null) {
			return Observable.error(new RequestErrorThrowable(2451, ("获取数据失败")));
		} else if ("0".equals(t.result)) {
			return Observable.just(t);
		} else {
			if (t.errorCode == null) {
				// For example, result "1" with no errorCode gives code -1.
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
