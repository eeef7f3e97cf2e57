package com.privalio.android.api;

import com.privalio.android.business.taxi.AirportListModel;
import com.privalio.android.business.taxi.GetAirportResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.b.z;
import rx.bf;

/**
 * Decodes the raw airport list body, parses it with the client's Gson and keeps only the airport
 * list on success.
 */
class AirportListMapper implements z<String, bf<ArrayList<AirportListModel>>>
{

    final ApiClient client;

    AirportListMapper(final ApiClient client)
    {
        this.client = client;
    }

    /**
     * A null body gives error 2451. A decoded body whose retCode.code is not 0 gives that code and
     * its msg.
     */
    @Override
    public bf<ArrayList<AirportListModel>> a(final String s)
    {
        bf<ArrayList<AirportListModel>> result;

        if (s != null)
        {
            // The body must be decoded before parsing, because Gson reads only the decoded text.
            String json = client.decodeResponse(s);
            GetAirportResponse getAirportResponse = client.gson.fromJson(json, GetAirportResponse.class);
            if (getAirportResponse.retCode.code == 0)
            {
                // Only data.airportList is passed on, so other fields of the response are dropped
                // here.
                result = bf.a(getAirportResponse.data.airportList);
            } else
            {
                result = bf.a(new RequestErrorThrowable(getAirportResponse.retCode.code, getAirportResponse.retCode.msg));
            }
        } else
        {
            result = bf.a(new RequestErrorThrowable(2451, "\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
        }
        return result;
    }

}
