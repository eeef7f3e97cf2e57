/*
 * Handles a tap on a date tab. The tapped date, read from the view's tag, becomes both the
 * selected date and the search departure date.
 */
package com.privalio.android.train.activity;

import android.view.View;

import hirondelle.date4j.DateTime;

/**
 * 选择时间后
 */
class DateTabClickListener implements View.OnClickListener {

    final DateTime date;
    final TrainListActivity activity;

    DateTabClickListener(TrainListActivity activity, DateTime date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onClick(View view) {
        DateTime newDate = (DateTime) view.getTag();
        activity.selectedDate = newDate;
        activity.searchContext.conditionModel.departDate = newDate;
        // date is the date this listener was built with. Tapping a tab equal to it updates state
        // only and skips the reload, title update and tab rebuild.
        if (!date.equals(newDate)) {
            activity.updateTitle();
            activity.loadTrains();
            activity.buildDateTabs(activity.tabStartDate);
        }
    }
}
