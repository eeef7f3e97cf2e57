/*
 * Watches the address search box and starts a place search on each text change, except when the
 * text equals the address already selected for the current leg.
 */
package com.privalio.android.taxi.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final TaxiFillOrderActivity activity;

    SearchTextWatcher(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 文本与已选地址相同时不进行查询
        if (activity.isDepartMode && activity.fromPoi != null && s.toString().equals(activity.fromPoi.toString())
                || !activity.isDepartMode && activity.toPoi != null && s.toString().equals(activity.toPoi.toString())) {
            return;
        }

        // Every other change goes to searchPoi, an empty string included.
        activity.searchPoi(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
