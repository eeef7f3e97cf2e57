/*
 * Text watcher on the airport screen's search box that starts a POI search through the activity's
 * searchPoi on each change, reaching the activity through the presenter's activity field. Without
 * a startPoi nothing is searched and a snackbar shows instead; isSeeOff picks whether the new text
 * is compared with startPoi or with endPoi before searching.
 */
package com.privalio.android.taxi.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;

/**
 * Searches POIs as the text changes, but only once a start POI is set.
 */
class PickAirportSearchTextWatcher implements TextWatcher {
    final PickAirportInitCallback presenter;

    PickAirportSearchTextWatcher(PickAirportInitCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on every change, so each typed character repeats the snackbar until a start is
        // chosen.
        if (this.presenter.activity.startPoi == null) {
            UiHelper.showSnackbar(this.presenter.activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    this.presenter.activity.getString(R.string.taxi_start_error1));
        } else {
            // startPoi is non-null past the outer check, so it needs no null test below; endPoi
            // does, and its == null test short-circuits before toString() is called.
            if(this.presenter.activity.isSeeOff){
                // Text equal to the chosen POI's toString() was written by a selection, so it
                // starts no search.
                if (!s.toString().equals(this.presenter.activity.startPoi.toString()))

                    this.presenter.activity.searchPoi(s.toString());
            }
            else{
                // On the pick-up tab a null endPoi always searches.
                if(this.presenter.activity.endPoi==null || !s.toString().equals(this.presenter.activity.endPoi.toString())){

                    this.presenter.activity.searchPoi(s.toString());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
