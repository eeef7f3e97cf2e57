/*
 * Toggles the edit fragment's name field between two modes on each click. The switch background,
 * label, hint and input text change together, and useEnglishName is flipped. The input is refilled
 * from the passenger model, not from what was typed before.
 */
package com.privalio.android.fragment;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.util.StringUtils;

final class NameSwitchClickListener implements View.OnClickListener {
    final PassengerEditFragment fragment;

    NameSwitchClickListener(PassengerEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the flag is set, the field switches to the en_name label and is filled from the
        // passenger's name parts, and the flag is then cleared.
        if (fragment.useEnglishName) {
            fragment.nameSwitch.setBackgroundResource(R.drawable.btn_switch_right);
            fragment.nameLabel.setText(fragment.getString(R.string.en_name));
            String enName ;

            // Passenger type 0 joins last and first name with "/", the others with a space
            if (!StringUtils.nullToEmpty(fragment.passenger.firstName).equals("")) {
                if (!StringUtils.nullToEmpty(fragment.passenger.middleName).equals("")) {
                    enName = StringUtils.nullToEmpty(fragment.passenger.lastName) + (fragment.passengerType == 0 ? "/" : " ") + StringUtils.nullToEmpty(fragment.passenger.firstName) + " " + StringUtils.nullToEmpty(fragment.passenger.middleName);
                } else {
                    enName = StringUtils.nullToEmpty(fragment.passenger.lastName) + (fragment.passengerType == 0 ? "/" : " ") + StringUtils.nullToEmpty(fragment.passenger.firstName);
                }
                fragment.nameInput.setText(enName);
            } else {
                fragment.nameInput.setText("");
            }

            fragment.nameInput.setHint(fragment.getString(R.string.en_name));
            fragment.useEnglishName = false;
        } else {
            // Otherwise the field shows the passenger's userName, or empty text when that is null
            // or empty, and the flag is set again.
            fragment.nameSwitch.setBackgroundResource(R.drawable.btn_switch_left);
            fragment.nameLabel.setText(fragment.getString(R.string.names));
            if (!StringUtils.isEmpty(fragment.passenger.userName)) {
                fragment.nameInput.setText(fragment.passenger.userName);
            } else {
                fragment.nameInput.setText("");
            }

            fragment.nameInput.setHint(fragment.getString(R.string.user_chinese_name_label));
            fragment.useEnglishName = true;
        }
    }
}
