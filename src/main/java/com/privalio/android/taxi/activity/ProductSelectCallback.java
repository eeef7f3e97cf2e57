/*
 * Handles a product picked in TaxiProductListFragment: it builds the carDetail text later sent to
 * the order screen, keeps the mode's product list to that one product, shows a formatted estimate
 * on the matching tab, then refreshes the fare display and the place-order button. PlaceOrderTask
 * sends these lists as request.products.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.R;
import com.privalio.android.business.taxi.TaxiProductModel;
import com.privalio.android.taxi.fragment.TaxiProductListFragment;

class ProductSelectCallback implements TaxiProductListFragment.ProductPickedListener {
        final TaxiPickAirportActivity activity;

        ProductSelectCallback(TaxiPickAirportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProductSelected(TaxiProductModel selectedProduct) {
            // carDetail joins the name, the localized estimate label and the price with single
            // spaces and no currency sign, for example name Comfort and price 35 give "Comfort
            // <label>35"; the tab estimate uses three spaces and a ￥ sign instead.
            activity.carDetail = selectedProduct.name + " " + activity.getString(R.string.taxi_estimate) + selectedProduct.price;
            // Airport mode fills airportProducts and the see-off tab, city mode fills products and
            // the pick-up tab. Each list is cleared first, so it always holds exactly the picked
            // product.
            if (activity.isAirportMode) {
                activity.airportProducts.clear();
                activity.airportProducts.add(selectedProduct);
                activity.pagerAdapter.getSeeOffFragment().setEstimate(activity.formatEstimate(selectedProduct.name + "   " + activity.getString(R.string.taxi_estimate) + "￥" + selectedProduct.price).toString());
            } else {
                activity.products.clear();
                activity.products.add(selectedProduct);
                activity.pagerAdapter.getPickUpFragment().setEstimate(activity.formatEstimate(selectedProduct.name + "   " + activity.getString(R.string.taxi_estimate) + "￥" + selectedProduct.price).toString());
            }
            activity.updateFareDisplay();
            activity.refreshPlaceOrderButton();
        }
    }
