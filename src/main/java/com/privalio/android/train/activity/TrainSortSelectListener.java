/*
 * Applies a chosen sort order to the train list and closes the sort dialog.
 */
package com.privalio.android.train.activity;

import com.privalio.android.enumtype.TrainSortEnum;
import com.privalio.android.train.adapter.TrainSortAdapter;

/**
 * 响应选择排序事件
 */
class TrainSortSelectListener implements TrainSortAdapter.TrainSortListener {

    final TrainListActivity activity;

    TrainSortSelectListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortSelected(TrainSortEnum sortType) {
        // Stored on the activity so that later period filtering sorts by it again.
        activity.sortType = sortType;
        activity.trainAdapter.sortBy(sortType);
        activity.sortDialog.dismiss();
    }
}
