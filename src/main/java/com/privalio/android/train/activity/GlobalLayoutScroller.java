/*
 * Scrolls the date tab bar after layout has finished, so that the relevant day is in view.
 */
package com.privalio.android.train.activity;

import android.view.ViewTreeObserver;

class GlobalLayoutScroller implements ViewTreeObserver.OnGlobalLayoutListener
{
    final TrainListActivity activity;

    GlobalLayoutScroller(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the scroll runs for this one layout pass only and later layouts don't
        // scroll the bar again.
        activity.dateTabContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // scroll the date bar so that the chosen day is in view
        if (activity.selectedDate != null) {
            // Days from today to the selected date. An offset of 4 to 7 shifts the bar by offset
            // minus 3 tabs; for example, 6 days gives 3 tab widths. Anything beyond 7 is capped at
            // 4 tabs, and 3 or fewer leaves the bar unscrolled.
            Long startDate = new Long((activity.toMillis(activity.selectedDate) - activity.toMillis(activity.today)) / 86400000);
            int intValue = startDate.intValue();
            if (intValue > 3 && intValue <= 7) {
                activity.mScrollView.scrollTo((intValue - 3) * activity.dateTabWidth, 0);
            } else if (intValue > 7) {
                activity.mScrollView.scrollTo(4 * activity.dateTabWidth, 0);
            }
        } else {
            // With no selection, the search departure date is used and there is no cap; for
            // example, 10 days ahead scrolls 7 tab widths.
            Long startDate = new Long((activity.toMillis(activity.searchContext.conditionModel.departDate) - activity.toMillis(activity.today)) / 86400000);
            int intValue = startDate.intValue();
            if (intValue > 3) {
                activity.mScrollView.scrollTo((intValue - 3) * activity.dateTabWidth, 0);
            }
        }
    }
}
