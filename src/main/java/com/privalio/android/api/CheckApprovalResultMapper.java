/*
 * Checks the approval-check response for CommService.checkApproval. The response is emitted only
 * if the result is "0" and checkApprovalResult is non-null; otherwise the stream ends with a
 * RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.CheckApprovalResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CheckApprovalResultMapper implements Func1<CheckApprovalResponse, Observable<CheckApprovalResponse>> {

	final CommService owner;

	CheckApprovalResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<CheckApprovalResponse> call(CheckApprovalResponse t) {
		// A result of "0" with a null checkApprovalResult still fails, with code -1 when errorCode
		// is null.
		if ("0".equals(t.result) && t.checkApprovalResult != null) {
			return Observable.just(t);
		} else {
			if (t.errorCode == null) {
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
