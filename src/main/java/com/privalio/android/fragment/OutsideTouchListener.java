/*
 * Closes the date picker fragment when the user touches above its content view: it slides the
 * fragment out and tells the fragment's dismiss listener, if one is set.
 */
package com.privalio.android.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.privalio.android.R;

class OutsideTouchListener implements View.OnTouchListener {
    final DatePickerFragment owner;
    final View view;

    OutsideTouchListener(DatePickerFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getY() < view.getTop()) {
            owner.getActivity().getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.animator.slide_out_bottom).hide(owner).commitAllowingStateLoss();
            if (owner.dismissListener != null)
                owner.dismissListener.onDismiss();
        }
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
