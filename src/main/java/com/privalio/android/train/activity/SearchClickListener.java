/*
 * Opens the train list activity's search view when the attached view is clicked.
 */
package com.privalio.android.train.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final TrainListActivity activity;

    SearchClickListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSearch();
    }
}
