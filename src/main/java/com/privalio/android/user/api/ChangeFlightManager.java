/*
 * Holds the lists and state behind the flight-change flow: option lists for airlines, change
 * classes and seat classes, the flight search results and the last search error. The load methods
 * fill the public lists, and the name helpers turn them into string arrays for list dialogs.
 * Network calls go through FlightApi; the search writes its outcome back into flightModels or
 * errorMessage through its callback objects, while the submit reports to the given progress
 * dialog.
 */
package com.privalio.android.user.api;

import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.api.FlightService;
import com.privalio.android.business.flight.ChangeModel;
import com.privalio.android.business.flight.ChangeTicketRequest;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.business.flight.FlightMModel;
import com.privalio.android.business.flight.GetAPIChangeRuleRequest;
import com.privalio.android.business.flight.GetAPIChangeRuleResponse;
import com.privalio.android.business.flight.SearchChangeFlightRequest;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AirlineHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;

/**
 * 改签流程相关
 */
public class ChangeFlightManager {
    /**
     * Filled by loadAirlines and null until then, so airlineNames needs loadAirlines to have run
     * first.
     */
    public ArrayList<FlightListModel> airlines;
    public ArrayList<ChangeModel> changeModels;
    public ArrayList<ChangeModel> seatClasses;
    /**
     * Replaced by the search success callback with group heads and their member flights in one
     * flat list.
     */
    public ArrayList<FlightMModel> flightModels;
    /**
     * Set by the search error callback only for request errors; a later successful search does not
     * clear it.
     */
    public String errorMessage;

    /**
     * Scratch reference that both load methods reuse for the entry being built; afterwards it
     * points at the last entry they added.
     */
    private ChangeModel currentChange;
    private Context context;

    public ChangeFlightManager(Context context) {
        this.context = context;
    }

    /**
     * 获取航空公司
     */
    public void loadAirlines() {
        airlines = new ArrayList<>();

        AirlineHelper helper = new AirlineHelper();
        FlightListModel airline = new FlightListModel();
        // An entry with empty code and name goes in at index 0, ahead of the helper's airlines.
        airline.airlineCode = "";
        airline.airlineName = "";
        airlines.add(airline);
        airlines.addAll(helper.getAirlineList());
    }



    /**
     * 获取改签规则
     */
    public void loadChangeClasses() {
        // Seven entries with empty names and class codes "0" through "6", in that order, so each
        // list index equals its numeric code.
        changeModels = new ArrayList<>();
        currentChange = new ChangeModel();
        currentChange.className = "";
        currentChange.changeClass = "0";
        changeModels.add(currentChange);
        currentChange = new ChangeModel();
        currentChange.className = "";
        currentChange.changeClass = "1";
        changeModels.add(currentChange);
        currentChange = new ChangeModel();
        currentChange.className = "";
        currentChange.changeClass = "2";
        changeModels.add(currentChange);
        currentChange = new ChangeModel();
        currentChange.className = "";
        currentChange.changeClass = "3";
        changeModels.add(currentChange);
        currentChange = new ChangeModel();
        currentChange.className = "";
        currentChange.changeClass = "4";
        changeModels.add(currentChange);
        currentChange = new ChangeModel();
        currentChange.className = "";
        currentChange.changeClass = "5";
        changeModels.add(currentChange);
        currentChange = new ChangeModel();
        currentChange.className = "";
        currentChange.changeClass = "6";
        changeModels.add(currentChange);
    }

    /**
     * 获取舱位
     */
    public void loadSeatClasses() {
        seatClasses = new ArrayList<>();
        currentChange = new ChangeModel();
        // The first seat class carries an empty code; the second carries a fixed Chinese text as
        // its code.
        currentChange.className = context.getString(R.string.coach_class);
        currentChange.changeClass = "";
        seatClasses.add(currentChange);
        currentChange = new ChangeModel();
        currentChange.className = context.getString(R.string.business_or_first_class);
        currentChange.changeClass = "公务舱/头等舱";
        seatClasses.add(currentChange);
    }

    /**
     * 提交改签
     */
    public void submitChange(ChangeTicketRequest request, final Context context, final ProgressDialogFragment iShowProgressView) {
        // On success the dialog shows a message and gets a dismiss listener; on failure it shows
        // the request's message or a fallback string.
        FlightApi.changeTicket(request)
                .subscribe(new com.privalio.android.user.api.ChangeTicketSuccessCallback(this, iShowProgressView, context),
                        new com.privalio.android.user.api.ChangeTicketErrorCallback(this, context, iShowProgressView));
    }


    // 搜索航班
    public void searchFlights(SearchChangeFlightRequest request) {
        // The callbacks fill flightModels or errorMessage on this manager; nothing is returned to
        // the caller.
        FlightApi.searchChangeFlight(request)
                .subscribe(new com.privalio.android.user.api.SearchFlightSuccessCallback(this),
                        new com.privalio.android.user.api.SearchFlightErrorCallback(this));
    }

    // 时间格式化
    public String formatDate(String date) throws Exception {
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");

        // Throws ParseException when the text does not start with the yyyy-MM-dd pattern; the
        // result has the same fields with Chinese year, month and day markers.
        Date tvDate=format.parse(date);
        long changeTime=tvDate.getTime();
        SimpleDateFormat itemFormat=new SimpleDateFormat("yyyy年MM月dd日");
        return itemFormat.format(changeTime);

    }

    // 获取改签规则
    public Observable<GetAPIChangeRuleResponse> getChangeRule(Context context, FlightMModel mModel) {

        FlightService service = new FlightService();
        GetAPIChangeRuleRequest request = new GetAPIChangeRuleRequest();
        request.guid = mModel.Guid;
        request.fNo = mModel.Flight; //航班号
        request.room = mModel.SubClass; //舱位
        request.oTAType = mModel.OTAType; //ota编号
        request.flightDate = mModel.TakeOffDate; //出发日期
        request.orgAirportCode = mModel.DPortCode; //出发地
        request.dstAirportCode = mModel.APortCode; //到达地
        // The corp id comes from the context, not from the flight model; the returned observable
        // is left for the caller to subscribe.
        request.corpId = CorpUtils.getCorpId(context);
        return service.getApiChangeRule(request);
    }

    /**
     * The class names of the models, as a list dialog shows them.
     */
    public static String[] classNames(ArrayList<ChangeModel> models) {
        // The array keeps list order, so an index chosen in a dialog maps straight back into the
        // list; an empty list gives an empty array.
        String[] names = new String[models.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = models.get(i).className;
        }
        return names;
    }

    /**
     * The names of the airlines loaded, as a list dialog shows them.
     */
    public String[] airlineNames() {
        String[] names = new String[airlines.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = airlines.get(i).airlineName;
        }
        return names;
    }
}
