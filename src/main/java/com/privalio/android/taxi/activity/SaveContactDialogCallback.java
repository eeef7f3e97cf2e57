/*
 * Handles the buttons of the add/edit contact dialog. Negative closes the dialog. Positive saves
 * only when the activity's input validation passes. A null model means a new contact built from
 * the name and phone inputs; otherwise the existing model is saved.
 */
package com.privalio.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.ContactModel;

class SaveContactDialogCallback extends MaterialDialog.ButtonCallback {
    final SelectContactActivity activity;
    final ContactModel model;

    SaveContactDialogCallback(SelectContactActivity activity, ContactModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        //校验输入内容
        if (activity.validateInput()) {
            //如果model为null则说明是保存新联系人，否则是修改原有联系人。
            if(model == null) {
                ContactModel newModel = new ContactModel();
                // passengerID 0 marks a new contact. SavePassengerResponseHandler checks this
                // value to reload the list instead of editing one row in place.
                newModel.passengerID = 0;
                newModel.userName = activity.nameInput.getText().toString();
                newModel.mobilephone = activity.phoneInput.getText().toString();
                activity.save(newModel);
            } else {
                // The existing model is passed as is; the edited inputs are not copied into it
                // here.
                activity.save(model);
            }
        }
    }
}
