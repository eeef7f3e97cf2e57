package com.privalio.android.hotel.fragment;

/**
 * Writes the picked card expiry into the credit-card form as year-MM.
 */
class ValidityDateTextListener implements CardValidityDateFragment.OnValidityDateSelectedListener {

    final AddCreditCardFragment target;

    /**
     * Instantiates a new Validity date text listener.
     *
     * @param creditCardFragment the credit card fragment
     */
    ValidityDateTextListener(AddCreditCardFragment creditCardFragment) {
        this.target = creditCardFragment;
    }

    @Override
    public void onValidityDateSelected(int year, int month) {
        // The month is zero-padded to two digits. For example, year 2030 and month 7 give
        // "2030-07".
        target.validityText.setText(year + "-" + (month >= 10 ? ("" + month) : ("0" + month)));
    }
}
