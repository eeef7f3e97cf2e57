/*
 * Applies a date range picked in the date picker to the train list. It stores the departure date,
 * rebuilds the date tabs, reloads trains and updates the title.
 */
package com.privalio.android.train.activity;

import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

/**
 * 选择结束之后
 */
class DateRangeChangeListener implements DatePickerFragment.DateRangeListener {

    final TrainListActivity activity;

    DateRangeChangeListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChosen(DateTime depDate, DateTime arrDate) {
        activity.closeDatePicker();
        activity.searchContext.conditionModel.departDate = depDate;
        // Days from today, at 86400000 ms per day. From 0 to 14 days ahead the current tab start
        // is kept and the date is marked selected; for example, 10 days ahead just highlights that
        // tab. Any other date, such as 20 days ahead or one in the past, restarts the tabs at that
        // date with nothing selected.
        if (new Long((activity.toMillis(depDate) - activity.toMillis(activity.today)) / 86400000l).intValue() <= 14
                && new Long((activity.toMillis(depDate) - activity.toMillis(activity.today)) / 86400000l).intValue() >= 0) {

            activity.selectedDate = depDate;
            activity.buildDateTabs(activity.tabStartDate);
        } else {

            activity.selectedDate = null;
            activity.tabStartDate = depDate;
            activity.buildDateTabs(depDate);

        }
        activity.loadTrains();
        activity.updateTitle();
    }
}
