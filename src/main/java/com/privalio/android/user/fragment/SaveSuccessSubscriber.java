/*
 * On a successful address save, switches the progress dialog to the success text and hands the
 * AddressSaveListener notification to DismissListener, so the caller hears of the save only after
 * the user closes the dialog.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class SaveSuccessSubscriber implements Action1 {

    final AddAddressFragment fragment;
    final ProgressDialogFragment dialog;

    SaveSuccessSubscriber(AddAddressFragment addAddressFragment,
                          ProgressDialogFragment progressDialogFragment) {
        fragment = addAddressFragment;
        dialog = progressDialogFragment;
    }

    @Override
    public void call(Object response) {
        // The response is cast to GetContactResponse but not read any further.
        handleSaveSuccess((GetContactResponse) response);
    }

    public void handleSaveSuccess(GetContactResponse response) {
        dialog.showSuccess(fragment.getString(R.string.save_success));
        // 对话框关闭后通知保存结果
        dialog.setDismissListener(new DismissListener(this));
    }
}
