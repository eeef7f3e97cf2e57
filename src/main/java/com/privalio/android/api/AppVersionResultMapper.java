/*
 * Checks the app version response for CommService.getAppVersion. A result of "0" passes the whole
 * response on, and any other result ends the stream with a RequestErrorThrowable.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.GetAppVersionResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class AppVersionResultMapper implements Func1<GetAppVersionResponse, Observable<GetAppVersionResponse>> {

	final CommService owner;

	AppVersionResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<GetAppVersionResponse> call(GetAppVersionResponse t) {
		if ("0".equals(t.result)) {
			return Observable.just(t);
		} else {
			// With no errorCode the code is -1, and errorCode "1003" gives 1003.
			if (t.errorCode == null) {
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
