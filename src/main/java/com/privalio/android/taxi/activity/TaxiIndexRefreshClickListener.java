/*
 * Click handler whose only job is to call refresh on the taxi index activity it was built with.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

class TaxiIndexRefreshClickListener implements View.OnClickListener{
    final TaxiIndexActivity activity;

    TaxiIndexRefreshClickListener(TaxiIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }
}
