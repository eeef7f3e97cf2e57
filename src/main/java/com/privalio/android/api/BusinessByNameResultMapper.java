/*
 * Checks the business-by-name response for CommService.getBusinessAndDistinctByName. A result of
 * "0" emits the response unchanged, and any other result, including a null one, ends the stream
 * with a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class BusinessByNameResultMapper implements Func1<GetBusinessAndDistinctByNameResponse, Observable<GetBusinessAndDistinctByNameResponse>> {

	final CommService owner;

	BusinessByNameResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<GetBusinessAndDistinctByNameResponse> call(GetBusinessAndDistinctByNameResponse t) {
		if ("0".equals(t.result)) {
			return Observable.just(t);
		} else {
			// Without an errorCode the code falls back to -1, and "1003" would give 1003.
			if (t.errorCode == null) {
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
