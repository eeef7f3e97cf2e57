/*
 * One-shot layout listener that copies the toolbar layout's height into the top margin of the
 * given FrameLayout params after the first global layout.
 */
package com.privalio.android.user.activity;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ParkOrderDetailActivity activity;
    final FrameLayout.LayoutParams params;

    ToolbarLayoutListener(ParkOrderDetailActivity parkOrderDetailActivity, FrameLayout.LayoutParams layoutParams) {
        this.activity = parkOrderDetailActivity;
        this.params = layoutParams;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself first, so it does not run again on later layout passes.
        this.activity.mTbToolbarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // getHeight is zero until layout has run, which is why the height is read in this
        // callback.
        this.params.topMargin = this.activity.mTbToolbarLayout.getHeight();
    }
}
