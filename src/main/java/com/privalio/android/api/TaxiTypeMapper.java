/*
 * Turns a raw taxi-type response body into a GetTaxiTypeResponse. The text is normalised by
 * client.fixDataFormat, parsed with client.gson, and kept only when retCode.code is 0.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.GetTaxiTypeResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Func1;
import rx.Observable;

class TaxiTypeMapper implements Func1<String, Observable<GetTaxiTypeResponse>>
{

    final ApiClient client;

    TaxiTypeMapper(final ApiClient client)
    {
        this.client = client;
    }

    @Override
    public Observable<GetTaxiTypeResponse> call(final String s)
    {
        Observable<GetTaxiTypeResponse> result;

        if (s != null)
        {
            // Gson reads the normalised text, not s itself, so the fixDataFormat step cannot be
            // dropped or moved after parsing.
            String json = client.fixDataFormat(s);
            GetTaxiTypeResponse getTaxiTypeResponse = client.gson.fromJson(json, GetTaxiTypeResponse.class);
            if (getTaxiTypeResponse.retCode.code == 0)
            {
                result = Observable.just(getTaxiTypeResponse);
            } else
            {
                // A non-zero code, such as 5, turns into a RequestErrorThrowable carrying
                // retCode.code and retCode.msg.
                result = Observable.error(new RequestErrorThrowable(getTaxiTypeResponse.retCode.code, getTaxiTypeResponse.retCode.msg));
            }
        } else
        {
            // A null body fails with the fixed code 2451 and a fixed message, and nothing is
            // parsed.
            result = Observable.error(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        }
        return result;
    }

}
