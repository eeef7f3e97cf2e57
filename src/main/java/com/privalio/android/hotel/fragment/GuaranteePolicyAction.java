/*
 * Handles success for the guarantee policy request that HotelRoomDialog starts. It writes the
 * rules label, followed by the helper-built policy text, into guaranteeRuleView.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.R;
import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.helper.HotelPolicyHelper;

import rx.functions.Action1;

class GuaranteePolicyAction implements Action1 {
    final HotelRoomDialog fragment;

    GuaranteePolicyAction(HotelRoomDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        showGuaranteePolicy((GetGuaranteePolicyResponse) o);
    }

    public void showGuaranteePolicy(GetGuaranteePolicyResponse response) {
        // The response can arrive after the dialog is detached, and getString and getActivity need
        // it attached, so the update is skipped in that case.
        if (fragment.isAdded()) {
            fragment.guaranteeRuleView.setText(fragment.getString(R.string.hotel_room_guarantee_rules)
                    + HotelPolicyHelper.buildGuaranteeText(fragment.getActivity(), response));
        }
    }
}
