/*
 * Handles a train search reply. A non-empty list is shown with the sort and period filter reset. A
 * null or empty list shows an empty-result message and keeps the date bar visible.
 */
package com.privalio.android.train.activity;

import com.privalio.android.R;
import com.privalio.android.business.train.SearchTrainResponse;
import com.privalio.android.enumtype.TrainSortEnum;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class TrainListLoadedAction implements Action1 {
    final TrainListActivity activity;

    TrainListLoadedAction(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onTrainsLoaded((SearchTrainResponse) o);
    }

    public void onTrainsLoaded(SearchTrainResponse response) {
        if (response.trains != null && response.trains.size() != 0) {
            activity.hideLoading();
            activity.searchResponse = response;
            // Each new result starts sorted by departure time with period index 0, so earlier
            // choices don't carry over.
            activity.sortType = TrainSortEnum.sortByDepartTime;
            activity.periodIndex = 0;
            activity.trainAdapter.setTrains(response.trains);
        } else {
            // setVisibility(0) is View.VISIBLE, so the date bar stays on screen.
            activity.mDateSpace.setVisibility(0);
            LoadingFragment error1 = activity.getLoadingFragment();
            // When there is no loading fragment, nothing is shown.
            if (error1 != null) {
                error1.showErrorMessage(activity.getString(R.string.train_list_empty), false);
            }
        }
    }
}
