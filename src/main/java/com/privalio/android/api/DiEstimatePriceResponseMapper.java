/*
 * Passes an estimate-price response through only when result is "0" and data is non-null. A null
 * response fails with code 2451 and a fixed message.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.GetDiEstimatePriceResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class DiEstimatePriceResponseMapper implements Func1<GetDiEstimatePriceResponse, Observable<GetDiEstimatePriceResponse>>  {
    final ApiClient apiClient;

    DiEstimatePriceResponseMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<GetDiEstimatePriceResponse> call(GetDiEstimatePriceResponse response) {
        if(response == null){
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if("0".equals(response.result) && response.data != null){
            return Observable.just(response);
        }else{
            // Also covers result "0" with null data. In that case the error code comes from
            // errorCode, or is -1 when errorCode is null or empty.
            return Observable.error(new RequestErrorThrowable((response.errorCode == null || "".equals(response.errorCode)) ? -1: Integer.parseInt(response.errorCode), response.errorMsg));
        }
    }
}
