/*
 * Reacts to the card type spinner: hides the birthday row for the first entry, shows it for any
 * other, and writes the chosen type code into the form's ID card.
 */
package com.privalio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final UserAddPassengerFragment owner;

    CardTypeSelectedListener(UserAddPassengerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            //证件选择身份证
            owner.birthdayLayout.setVisibility(View.GONE);
        } else {
            owner.birthdayLayout.setVisibility(View.VISIBLE);
        }
        int selectedEquivalent = position;
        // Each position maps straight to its type code, except position 6, which is stored as code
        // 9.
        if (position == 6) {
            selectedEquivalent = 9;
        }
        // Relies on the form having added its IDCardModel to idCardList before a selection is
        // delivered.
        owner.idCardList.get(0).cardType = selectedEquivalent;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
