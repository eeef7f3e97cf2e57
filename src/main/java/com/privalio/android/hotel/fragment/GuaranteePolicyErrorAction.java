/*
 * Handles failure for the guarantee policy request. Unless the dialog has been destroyed, it
 * replaces the rule text with a failure message and ignores the throwable's details.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.R;

import rx.functions.Action1;

class GuaranteePolicyErrorAction implements Action1 {
    final HotelRoomDialog fragment;

    GuaranteePolicyErrorAction(HotelRoomDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        showError(throwable);
    }

    public void showError(Throwable throwable) {
        if (!fragment.destroyed) {
            fragment.guaranteeRuleView.setText(fragment.getString(R.string.hotel_room_guarantee_rules_failed));
        }
    }
}
