/*
 * Handles the ID card dialog on the user info screen. Once the entered type and number pass
 * validation, it either updates the given card or appends a new one, then refreshes the shown
 * cards.
 */
package com.privalio.android.user.activity;

import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.IDCardModel;

class UserInfoModifyCardDialogCallback extends MaterialDialog.ButtonCallback {

    final UserInfoModifyActivity activity;
    final IDCardModel card;
    final Spinner typeSpinner;

    UserInfoModifyCardDialogCallback(UserInfoModifyActivity activity, IDCardModel card, Spinner typeSpinner) {
        this.activity = activity;
        this.card = card;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        // The negative button dismisses the dialog explicitly.
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The keyboard is hidden before validation, whatever the outcome.
        activity.hideInput(activity.cardNumberEdit);
        // The dialog is dismissed only when validation passes, so invalid input leaves it open for
        // correction.
        if (activity.validateCard(card, activity.cardTypeAt(typeSpinner.getSelectedItemPosition()), activity.cardNumberEdit)) {
            // A non-null card is edited in place; null leads to a new card instead.
            if (card != null) {
                card.cardType = activity.cardTypeAt(typeSpinner.getSelectedItemPosition());
                card.cardNumber = activity.cardNumberEdit.getText().toString().trim();
            } else {
                activity.newCard = new IDCardModel();
                activity.newCard.cardType = activity.cardTypeAt(typeSpinner.getSelectedItemPosition());
                activity.newCard.cardNumber = activity.cardNumberEdit.getText().toString().trim();
                // New cards start as non-default ("F") and go to the end of the list, and the
                // activity keeps a reference to them in newCard.
                activity.newCard.isDefault = "F";
                activity.cards.add(activity.newCard);
            }
            // refreshCards runs after the list changes so that the shown cards match it.
            activity.refreshCards();
            dialog.dismiss();
        }
    }
}
