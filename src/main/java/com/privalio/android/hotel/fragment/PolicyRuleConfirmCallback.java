/*
 * Handles the confirm button of HotelPolicyRuleDialogFragment: without a chosen reason the dialog
 * stays open with an error, and with one it closes and either refuses the booking or starts the
 * order.
 */
package com.privalio.android.hotel.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.common.SelectPolicyActivity;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.activity.HotelDetailActivity;

class PolicyRuleConfirmCallback implements UiHelper.ConfirmCallback {
  final HotelPolicyRuleDialogFragment fragment;

  PolicyRuleConfirmCallback(HotelPolicyRuleDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm(MaterialDialog dialog) {
    if (fragment.validateReason()) {
      dialog.dismiss();
      // Only an extraInfo of exactly "T" lets the order go ahead.
      if (!"T".equals(fragment.condition.extraInfo)) {
        fragment.showMessage(fragment.getString(R.string.can_not_booking));
      } else {
        // sortByPrice decides which activity type the fragment's host is cast to, so the dialog
        // must be shown from an activity of that type.
        if (fragment.condition.sortByPrice) {
          HotelDetailActivity activity = (HotelDetailActivity) fragment.getActivity();
          activity.startOrder(fragment.roomModel, fragment.pricePolicy);
        } else {
          SelectPolicyActivity activity = (SelectPolicyActivity) fragment.getActivity();
          activity.startOrder(fragment.roomModel, fragment.pricePolicy);
        }
      }
    }
  }
}
