/*
 * Confirm handler for the guest dialog. It copies a picked cost center onto the person, then hands
 * the dialog to confirmSave for validation and saving.
 */
package com.privalio.android.hotel.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class ModifyConfirmCallback implements UiHelper.ConfirmCallback {
    final HotelConsumerModifyFragment fragment;

    ModifyConfirmCallback(HotelConsumerModifyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // Without a pick, the person keeps the cost center they already had.
        if(fragment.selectedCostCenter!=null){
            fragment.person.costCenter=fragment.selectedCostCenter;
        }

        fragment.confirmSave(dialog);
    }
}
