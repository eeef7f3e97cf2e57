/*
 * Checks an approved-approval response from an AccountService call. A result of "0" passes the
 * response on, and any other result, or no response at all, ends the stream in a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ApprovedApprovalResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ApprovedApprovalResultMapper implements Func1<ApprovedApprovalResponse, Observable<ApprovedApprovalResponse>> {

	final AccountService owner;

	ApprovedApprovalResultMapper(AccountService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<ApprovedApprovalResponse> call(ApprovedApprovalResponse t) {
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
