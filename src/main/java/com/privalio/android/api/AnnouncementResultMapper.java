/*
 * Turns an announcement response into its list for CommService.showAnnouncement. A result of "0"
 * with a non-null corpAnns emits that list as the single item, and anything else ends in a
 * RequestErrorThrowable built from the response's code and message.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.AnnouncementContext;
import com.privalio.android.business.comm.ShowAnnouncementResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class AnnouncementResultMapper implements Func1<ShowAnnouncementResponse, Observable<ArrayList<AnnouncementContext>>> {

	final CommService owner;

	AnnouncementResultMapper(CommService owner) {
		this.owner = owner;
	}
	
	@Override
	public Observable<ArrayList<AnnouncementContext>> call(ShowAnnouncementResponse t) {
		// A result of "0" with a null corpAnns also takes the error branch, and a null result
		// fails the equals check without throwing.
		if ("0".equals(t.result) && t.corpAnns != null) {
			return Observable.just(t.corpAnns);
		} else {
			if (t.errorCode == null) {
				return Observable.error(new RequestErrorThrowable(-1, t.errorMsg));
			} else {
				// For example, errorCode "1003" gives code 1003.
				return Observable.error(new RequestErrorThrowable(Integer.parseInt(t.errorCode), t.errorMsg));
			}
		}
	}
}
