/*
 * Serves the taxi main screen. Taxi types, airport lists and order placement are returned as
 * TaxiApi Observables for the caller to subscribe to. loadCorpNote subscribes by itself: it builds
 * a request from the stored corp id, and its success and error handlers write corpNoteTip and
 * report to the callback.
 */
package com.privalio.android.taxi.presenter;

import android.app.Activity;

import com.privalio.android.business.account.GetCorpNoteToolTipRequest;
import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.taxi.AirportListModel;
import com.privalio.android.business.taxi.GetTaxiTypeResponse;
import com.privalio.android.business.taxi.PlaceOrderMiutripRequest;
import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.taxi.request.TaxiApi;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public class TaxiMainRepository {

    public interface TaxiMainCallback {
        void onResult(boolean succeed, String message);
    }

    /**
     * Written by CorpNoteSuccessHandler just before it reports success.
     */
    public GetCorpNoteToolTipResponse corpNoteTip;
    public ArrayList<FlightDynamicModel> flights;

    /**
     * In the shown code it is used only to reach the application context for the corp id.
     */
    private Activity activity;


    public TaxiMainRepository(Activity activity) {
        this.activity = activity;
    }


    /**
     * 获取出租车类型
     */
    public Observable<GetTaxiTypeResponse> getTaxiType(Map<String, String> filter) {
        return TaxiApi.getTaxiType(filter);
    }

    /**
     * 下单
     */
    public Observable<PlaceOrderMiutripResponse> placeOrderMiutrip(PlaceOrderMiutripRequest data) {
        return TaxiApi.placeOrderMiutrip(data);
    }

    /**
     * 获取机场列表
     */
    public Observable<ArrayList<AirportListModel>> getAirportList(Map<String, String> filter) {
        return TaxiApi.getAirportList(filter);
    }

    /**
     * 获取企业公告
     */
    public void loadCorpNote(TaxiMainCallback callback) {
        GetCorpNoteToolTipRequest data = new GetCorpNoteToolTipRequest();
        // The corp id is read from the application context, not from the activity itself.
        int corpId = CorpUtils.getCorpId(activity.getApplicationContext());
        data.corpId = corpId;

        // The callback may be null, since both handlers check it before calling. Only
        // RequestErrorThrowable failures come back through it.
        BusinessApi.getCorpNoteToolTip(data).subscribe(new CorpNoteSuccessHandler(this, callback), new CorpNoteErrorHandler(this, callback));

    }

}
