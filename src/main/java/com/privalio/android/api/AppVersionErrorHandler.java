/*
 * Used by CommService.getAppVersion through onErrorResumeNext: any error from the API call becomes
 * an error stream holding RequestUtils.toRequestError's conversion of it, so no fallback response
 * is emitted.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.GetAppVersionResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class AppVersionErrorHandler implements Func1<Throwable, Observable<? extends GetAppVersionResponse>> {
	
	final CommService owner;
	
	AppVersionErrorHandler(CommService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends GetAppVersionResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
