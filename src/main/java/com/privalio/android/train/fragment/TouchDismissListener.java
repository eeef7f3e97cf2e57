package com.privalio.android.train.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.privalio.android.R;

/**
 * Hides the search form when a touch lands below its content, but only while touch dismissal is
 * enabled.
 */
class TouchDismissListener implements View.OnTouchListener {
    final TrainSearchFragment searchFragment;
    final View contentView;

    TouchDismissListener(TrainSearchFragment searchFragment, View contentView) {
        this.searchFragment = searchFragment;
        this.contentView = contentView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (searchFragment.touchDismissEnabled && motionEvent.getY() > contentView.getBottom()) {
            searchFragment.getActivity().getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_top).hide(searchFragment)
                .commitAllowingStateLoss();
        }

        // Returning false lets the touch still reach other listeners.
        return false;
    }
}
