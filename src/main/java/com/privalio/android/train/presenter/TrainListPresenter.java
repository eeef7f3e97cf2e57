/*
 * Loads train search data for the train list page and renders a train's stop list. Every request
 * is built from the shared conditionModel (cities and departure date), so it must be assigned
 * before any request method runs. searchAndShowStops subscribes itself, passing StopsSubscriber
 * and ErrorSubscriber, which call back into showStopList or show the error text;
 * requestSearchTrain and requestRemainingTickets instead return the Observable for the caller to
 * subscribe.
 */
package com.privalio.android.train.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.train.RemainTicketItem;
import com.privalio.android.business.train.RemainingTicketsRequest;
import com.privalio.android.business.train.SearchCheciRequest;
import com.privalio.android.business.train.SearchCheciResponse;
import com.privalio.android.business.train.SearchTrainRequest;
import com.privalio.android.business.train.SearchTrainResponse;
import com.privalio.android.business.train.StopInfoModel;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.helper.OrderPolicyChecker;
import com.privalio.android.train.api.TrainApi;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TrainListPresenter {
    /**
     * Cities and departure date for every request; the builders dereference departDate, departCity
     * and arriveCity without null checks.
     */
    public TrainConditionModel conditionModel;

    Activity activity;

    public TrainListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the stop request at once: StopsSubscriber fills layout on success and ErrorSubscriber
     * shows errorText on failure; both hide loadView.
     */
    public void searchAndShowStops(String trainNumber, LinearLayout layout, View loadView,
                                   TrainListModel trainListModel, TextView errorText) {
        Observable<SearchCheciResponse> stopsRequest = requestSearchCheci(trainNumber);

        stopsRequest.subscribe(new StopsSubscriber(this, loadView, layout, trainListModel), new ErrorSubscriber(this,
                loadView, errorText));
    }

    private Observable<SearchCheciResponse> requestSearchCheci(String trainNumber) {
        SearchCheciRequest req = buildSearchCheciRequest(trainNumber);
        return TrainApi.searchCheci(req);
    }

    /**
     * Returns the Observable unsubscribed; the caller runs the search.
     */
    public Observable<SearchTrainResponse> requestSearchTrain() {
        SearchTrainRequest request = buildSearchTrainRequest();
        return TrainApi.searchTrain(request);
    }

    public Observable<ArrayList<RemainTicketItem>> requestRemainingTickets() {
        RemainingTicketsRequest request = buildRemainingTicketsRequest();
        return TrainApi.remainingTickets(request);
    }

    private SearchCheciRequest buildSearchCheciRequest(String trainNumber) {
        SearchCheciRequest req = new SearchCheciRequest();
        req.trainNumber = trainNumber;
        req.date = conditionModel.departDate.format("YYYY-MM-DD");
        return req;
    }

    private SearchTrainRequest buildSearchTrainRequest() {
        SearchTrainRequest req = new SearchTrainRequest();
        req.fromCity = conditionModel.departCity.siteName;
        req.toCity = conditionModel.arriveCity.siteName;
        req.date = conditionModel.departDate.format("YYYY-MM-DD");
        return req;
    }

    /**
     * Same inputs as the train search, under the field names from and to.
     */
    private RemainingTicketsRequest buildRemainingTicketsRequest() {
        RemainingTicketsRequest req = new RemainingTicketsRequest();
        req.from = conditionModel.departCity.siteName;
        req.to = conditionModel.arriveCity.siteName;
        req.date = conditionModel.departDate.format("YYYY-MM-DD");
        return req;
    }

    /**
     * Rebuilds layout with one row per stop. Example with 3 stops: row 0 hides its top line and
     * leaves its duration view untouched, row 1 shows the formatted stop minutes, row 2 hides its
     * bottom line and gets an empty duration.
     */
    final void showStopList(List<StopInfoModel> stops, LinearLayout layout, TrainListModel
            trainListModel) {
        // Clears earlier rows so a repeated call does not append duplicates.
        layout.removeAllViews();

        LayoutInflater inflater = activity.getLayoutInflater();

        int count = stops.size();

        for (int i = 0; i < count; i++) {
            final StopInfoModel stop = stops.get(i);
            View v = inflater.inflate(R.layout.train_stop_info_item, layout, false);

            View topLine = v.findViewById(R.id.top_line);
            View bottomLine = v.findViewById(R.id.bottom_line);
            TextView arriveTimeView = (TextView) v.findViewById(R.id.time);
            TextView stationView = (TextView) v.findViewById(R.id.station);
            TextView stopDurationView = (TextView) v.findViewById(R.id.stop_duration);

            // With a single stop both connector lines are hidden.
            if (i == 0) {
                topLine.setVisibility(View.INVISIBLE);
            }
            if (i == count - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            }

            arriveTimeView.setText(stop.to_time);
            stationView.setText(stop.to_stations_name);

            if (i > 0) {
                String duration = "";

                if (i < count - 1) {
                    // Minutes between the stop's from_time and to_time, inserted into the
                    // train_stop_duration_label format.
                    int minute = DateUtils.minutesBetween(stop.from_time, stop.to_time);
                    duration += String.format(activity.getString(R.string.train_stop_duration_label),
                            minute);
                }

                stopDurationView.setText(duration);
            }

            // Matches against the selected train's Pin values; a station equal to both ends ends
            // up red, since that check runs last.
            String pinyin = stop.to_station_pinyin;
            if (pinyin != null) {
                if (pinyin.equals(trainListModel.fromStationPin)) {
                    int color = activity.getResources().getColor(R.color.train_normal_color);
                    stationView.setTextColor(color);
                    arriveTimeView.setTextColor(color);
                }
                if (pinyin.equals(trainListModel.toStationPin)) {
                    int color = activity.getResources().getColor(R.color.red);
                    stationView.setTextColor(color);
                    arriveTimeView.setTextColor(color);
                }
            }

            // Every row gets the same fixed height from default_cell_height.
            layout.addView(v, ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(R.dimen.default_cell_height));
        }
    }

    /**
     * Returns OrderPolicyChecker.isOrderAllowed for this activity unchanged.
     */
    public boolean checkConnection() {
        return OrderPolicyChecker.isOrderAllowed(activity, 2);
    }
}
