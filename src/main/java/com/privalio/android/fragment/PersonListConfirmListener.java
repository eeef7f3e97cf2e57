/*
 * On confirm in the consumer-modify dialog, closes that dialog first and then reloads the list
 * fragment's search tab.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.hotel.fragment.HotelConsumerModifyFragment;

final class PersonListConfirmListener implements HotelConsumerModifyFragment.ConfirmListener {
    final PersonListFragment fragment;

    PersonListConfirmListener(PersonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        dialog.dismiss();
        fragment.refreshSearchTab();
    }
}
