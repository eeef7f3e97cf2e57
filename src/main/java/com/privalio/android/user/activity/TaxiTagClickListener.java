/*
 * Tracks tag selection on the taxi screen. Each view carries an Integer tag; a click stores it as
 * currentTag, sets lastTag and redraws the tag views.
 */
package com.privalio.android.user.activity;

import android.view.View;

class TaxiTagClickListener implements View.OnClickListener {
    final TaxiOrderDetailActivity activity;

    TaxiTagClickListener(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicking the tag that is already current keeps it in lastTag: with current 2, clicking 2
        // gives lastTag 2. Clicking a different tag, such as 3, resets lastTag to -1.
        if(this.activity.currentTag != ((Integer)view.getTag()).intValue()) {
            this.activity.lastTag = -1;
        } else {
            this.activity.lastTag = ((Integer)view.getTag()).intValue();
        }

        this.activity.currentTag = ((Integer)view.getTag()).intValue();
        this.activity.updateTagViews();
    }
}
