/*
 * Applies an ID card result to the passenger fragment's card list: a new card is appended, an
 * edited one overwrites the type and number of the entry at cardPosition, and then the list is
 * redrawn.
 */
package com.privalio.android.train.fragment;

import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.user.activity.UserPassengerActivity;

class IdCardSelectListener implements UserPassengerActivity.IdCardCallback {
    final TrainModifyPassengerFragment passengerFragment;

    IdCardSelectListener(TrainModifyPassengerFragment passengerFragment) {
        this.passengerFragment = passengerFragment;
    }

    @Override
    public void onIdCardResult(IDCardModel cardModel, boolean isNew) {
        if (isNew) {
            passengerFragment.cardDraft = cardModel;
            passengerFragment.cards.add(passengerFragment.cardDraft);
        } else {
            // cardPosition must still index the edited card; only type and number are copied, and
            // the stored object stays in place.
            passengerFragment.cards.get(passengerFragment.cardPosition).cardType = cardModel.cardType;
            passengerFragment.cards.get(passengerFragment.cardPosition).cardNumber = cardModel.cardNumber;
        }
        passengerFragment.refreshCardList();
    }
}
