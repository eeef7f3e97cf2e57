/*
 * Success handler for the stop request in TrainListPresenter.searchAndShowStops: hides the loading
 * view and has the presenter render the response's stations into the given layout, using the train
 * model to color the selected train's stations.
 */
package com.privalio.android.train.presenter;

import android.view.View;
import android.widget.LinearLayout;

import com.privalio.android.business.train.SearchCheciResponse;
import com.privalio.android.business.train.TrainListModel;

import rx.functions.Action1;

class StopsSubscriber implements Action1 {

    final TrainListPresenter presenter;
    final View view;
    final LinearLayout layout;
    final TrainListModel model;

    StopsSubscriber(TrainListPresenter presenter, View view, LinearLayout layout,
                    TrainListModel trainListModel) {
        this.presenter = presenter;
        this.view = view;
        this.layout = layout;
        this.model = trainListModel;
    }

    @Override
    public void call(Object o) {
        showStops((SearchCheciResponse) o);
    }


    public void showStops(SearchCheciResponse response) {
        view.setVisibility(View.GONE);
        // When stations is null the loading view is still hidden but the layout keeps whatever it
        // showed before.
        if (response.stations != null) {
            presenter.showStopList(response.stations, layout, model);
        }
    }
}
