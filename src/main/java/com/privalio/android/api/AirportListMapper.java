/*
 * Parses the raw airport-list body into its airport list. The text is first normalised by
 * client.fixDataFormat, then decoded with the client's Gson, and retCode.code decides between
 * emitting the list and failing.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.AirportListModel;
import com.privalio.android.business.taxi.GetAirportResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.functions.Func1;
import rx.Observable;

class AirportListMapper implements Func1<String, Observable<ArrayList<AirportListModel>>>
{

    final ApiClient client;

    AirportListMapper(final ApiClient client)
    {
        this.client = client;
    }

    @Override
    public Observable<ArrayList<AirportListModel>> call(final String s)
    {
        Observable<ArrayList<AirportListModel>> result;

        if (s != null)
        {
            // fixDataFormat must run before parsing, because Gson is given its output rather than
            // the raw string s.
            String json = client.fixDataFormat(s);
            GetAirportResponse getAirportResponse = client.gson.fromJson(json, GetAirportResponse.class);
            // Code 0 is the only success value. Any other code, such as 3, becomes a
            // RequestErrorThrowable carrying retCode.msg.
            if (getAirportResponse.retCode.code == 0)
            {
                result = Observable.just(getAirportResponse.data.airportList);
            } else
            {
                result = Observable.error(new RequestErrorThrowable(getAirportResponse.retCode.code, getAirportResponse.retCode.msg));
            }
        } else
        {
            // A null body fails with the fixed code 2451 and a fixed message, and no parse is
            // attempted.
            result = Observable.error(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        }
        return result;
    }

}
