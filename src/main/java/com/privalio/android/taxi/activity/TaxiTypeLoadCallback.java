/*
 * Rx success handler for the taxi type request. It marks the progress dialog as succeeded and
 * stores the response for the active tab. It then either shows the full product list or, in
 * estimate mode, keeps only the first product as the tab's selected product and shows its price
 * estimate. Both paths end by calling onTaxiTypesLoaded.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.business.taxi.GetTaxiTypeResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class TaxiTypeLoadCallback implements Action1 {
    final TaxiPickAirportActivity activity;
    final ProgressDialogFragment fragment;
    /**
     * Set at construction: true selects estimate mode, and false shows the product list for
     * picking.
     */
    final boolean isEstimate;

    TaxiTypeLoadCallback(TaxiPickAirportActivity activity, ProgressDialogFragment fragment, boolean isEstimate) {
        this.activity = activity;
        this.fragment = fragment;
        this.isEstimate = isEstimate;
    }

    @Override
    public void call(Object o) {
        handleTaxiType((GetTaxiTypeResponse) o);
    }

    public void handleTaxiType(GetTaxiTypeResponse model) {
        fragment.showSuccess(activity.getString(R.string.login_tip_success));
        if (activity.isSeeOff) {
            activity.seeOffTaxiTypes = model;
        } else {
            activity.pickUpTaxiTypes = model;
        }
        if (isEstimate) {
            if (activity.isSeeOff) {
                // estimateText joins the name, the estimate label and the price with single
                // spaces, while the fragment text uses three spaces and a yuan sign and passes
                // through formatEstimate. For example, name "Comfort" with price 58 gives "Comfort
                // <label>￥58".
                activity.estimateText = activity.seeOffTaxiTypes.data.products.get(0).name + " " + activity.getString(R.string.taxi_estimate) + activity.seeOffTaxiTypes.data.products.get(0).price;
                activity.seeOffProducts.clear();
                activity.seeOffProducts.add(activity.seeOffTaxiTypes.data.products.get(0));
                activity.pagerAdapter.getSeeOffFragment().setEstimate(activity.formatEstimate(activity.seeOffTaxiTypes.data.products.get(0).name + "   " + activity.getString(R.string.taxi_estimate) + "￥" + activity.seeOffTaxiTypes.data.products.get(0).price).toString());
            } else {
                activity.estimateText = activity.pickUpTaxiTypes.data.products.get(0).name + " " + activity.getString(R.string.taxi_estimate) + activity.pickUpTaxiTypes.data.products.get(0).price;
                activity.pickUpProducts.clear();
                activity.pickUpProducts.add(activity.pickUpTaxiTypes.data.products.get(0));
                activity.pagerAdapter.getPickUpFragment().setEstimate(activity.formatEstimate(activity.pickUpTaxiTypes.data.products.get(0).name + "   " + activity.getString(R.string.taxi_estimate) + "￥" + activity.pickUpTaxiTypes.data.products.get(0).price).toString());
            }
        } else {
            activity.showTaxiTypes(model.data.products);
        }
        activity.onTaxiTypesLoaded();
    }

}
