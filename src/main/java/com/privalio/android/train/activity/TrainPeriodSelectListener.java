/*
 * Applies a chosen time period to the train list, then closes the period dialog.
 */
package com.privalio.android.train.activity;

import com.privalio.android.train.adapter.TrainPeriodAdapter;

/**
 * 响应选择时段事件
 */
class TrainPeriodSelectListener implements TrainPeriodAdapter.OnSortSelectedListener {

    final TrainListActivity activity;

    TrainPeriodSelectListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        activity.periodIndex = index;
        activity.trainAdapter.filterByPeriod(index);
        activity.periodDialog.dismiss();
        // The list is sorted again after filtering so that the current sort order still holds for
        // the filtered trains.
        activity.trainAdapter.sortBy(activity.sortType);
    }
}
