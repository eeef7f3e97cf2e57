/*
 * Used by CommService.getCostCenterList through onErrorResumeNext: any throwable from the API call
 * is passed through RequestUtils.toRequestError and returned as an error stream.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.GetCostCenterListResponse;
import com.privalio.android.rx.RequestUtils;

import rx.Observable;
import rx.functions.Func1;

class CostCenterListErrorHandler implements Func1<Throwable, Observable<? extends GetCostCenterListResponse>> {
	
	final CommService owner;
	
	CostCenterListErrorHandler(CommService owner) {
		this.owner = owner;
	}

	@Override
	public Observable<? extends GetCostCenterListResponse> call(Throwable t) {
		return Observable.error(RequestUtils.toRequestError(t));
	}

}
