/*
 * Applies the ID card screen's result to the edit fragment. A new card becomes the current card
 * and is appended to the list, while an edit copies type and number onto the card at
 * selectedIndex. In both cases the card list is then redrawn.
 */
package com.privalio.android.fragment;

import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.user.activity.UserPassengerActivity;

final class PassengerCardCallback implements UserPassengerActivity.IdCardCallback {
    final PassengerEditFragment fragment;

    PassengerCardCallback(PassengerEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdCardResult(IDCardModel card, boolean isAdd) {
        if (isAdd) {
            fragment.currentIdCard = card;
            fragment.idCards.add(fragment.currentIdCard);
        } else {
            // Expects selectedIndex to still point at the card that was opened for editing.
            fragment.idCards.get(fragment.selectedIndex).cardType = card.cardType;
            fragment.idCards.get(fragment.selectedIndex).cardNumber = card.cardNumber;
        }
        fragment.refreshCards();
    }
}
