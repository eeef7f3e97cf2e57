/*
 * Fills the order screen's bank spinner from a bank list that arrives through an Rx subscription.
 * The models are stored on the activity together with an array of their category names, and the
 * first name becomes the selection. The spinner then gets a titled adapter, with the activity as
 * its item-selection listener. A null or empty list instead shows the default error message, with
 * code 0, in the loading fragment.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.flight.adapter.TitleSpinnerAdapter;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.hotel.model.HotelBankModel;

import java.util.ArrayList;

class BankListLoader implements rx.functions.Action1 {

    final HotelOrderActivity activity;

    BankListLoader(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        loadBanks((ArrayList<HotelBankModel>) o);
    }

    public void loadBanks(ArrayList<HotelBankModel> categories) {

        if (categories != null && categories.size() != 0) {
            activity.bankModels = categories;
            // bankNames has the same order as bankModels, so spinner position i maps back to
            // bankModels.get(i).
            activity.bankNames = new String[activity.bankModels.size()];
            for (int i = 0; i < activity.bankModels.size(); i++) {
                activity.bankNames[i] = activity.bankModels.get(i).categoryName;
            }
            // Preselects the first bank so selectedBankName is set even if the user never opens
            // the spinner. Index 0 exists because this branch requires a non-empty list.
            activity.selectedBankName = activity.bankNames[0];
            TitleSpinnerAdapter bankAdapter = new TitleSpinnerAdapter(activity.getApplicationContext(), activity.getString(R.string.credit_card_type_title), activity.bankNames);
            bankAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            activity.mSpinnerBank.setAdapter(bankAdapter);
            activity.mSpinnerBank.setOnItemSelectedListener(activity);
        } else {
            // The fragment may already be gone, so it is checked for null like in the error handler.
            LoadingFragment fragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (fragment != null) {
                fragment.showErrorByCode(0, activity.getString(R.string.defalut_error_msg), false);
            }
        }
    }
}
