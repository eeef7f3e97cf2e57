/*
 * Checks the cost-center-list response for CommService.getCostCenterList. A result of "0" emits
 * the response unchanged, and any other result ends the stream with a RequestErrorThrowable
 * carrying the parsed code.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.GetCostCenterListResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CostCenterListResultMapper implements Func1<GetCostCenterListResponse, Observable<GetCostCenterListResponse>> {

	final CommService owner;

	CostCenterListResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<GetCostCenterListResponse> call(GetCostCenterListResponse t) {
		if ("0".equals(t.result)) {
			return Observable.just(t);
		} else {
			// A missing errorCode gives -1, and "1003" gives 1003.
			if (t.errorCode == null) {
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
