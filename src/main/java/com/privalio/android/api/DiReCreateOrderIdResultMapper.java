/*
 * Checks two levels. Outer result "0" means the request was handled; errno 0 then means the
 * re-create succeeded. A nonzero errno becomes the error code with errmsg. An outer failure uses
 * errorCode, or -1 when it is null or empty.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.DiReCreateOrderIdResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class DiReCreateOrderIdResultMapper implements Func1<DiReCreateOrderIdResponse, Observable<DiReCreateOrderIdResponse>> {

    final ApiClient apiClient;

    DiReCreateOrderIdResultMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<DiReCreateOrderIdResponse> call(DiReCreateOrderIdResponse response) {

        if ("0".equals(response.result)) {
            if (response.errno == 0) {
                return Observable.just(response);
            } else {
                return Observable.error(new RequestErrorThrowable(response.errno, response.errmsg));
            }
        } else {
            return Observable.error(new RequestErrorThrowable((response.errorCode == null || "".equals(response.errorCode)) ? -1: Integer.parseInt(response.errorCode), response.errorMsg));
        }
    }
}
