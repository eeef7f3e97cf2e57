/*
 * Used by CommService.showAnnouncement through onErrorResumeNext: any error from the API call is
 * replaced by an error stream holding the throwable converted by RequestUtils.toRequestError, so
 * no response is emitted.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.ShowAnnouncementResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class AnnouncementErrorHandler implements Func1<Throwable, Observable<? extends ShowAnnouncementResponse>> {
	
	final CommService owner;
	
	AnnouncementErrorHandler(CommService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends ShowAnnouncementResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
