/*
 * When the date picker fragment is dismissed, this only asks the fill-order activity to hide that
 * picker.
 */
package com.privalio.android.taxi.activity;

class PriceRefreshListener implements com.privalio.android.taxi.fragment.DatePickerFragment.DismissListener{
    final TaxiFillOrderActivity activity;

    PriceRefreshListener(TaxiFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        activity.hideDatePicker();
    }
}
