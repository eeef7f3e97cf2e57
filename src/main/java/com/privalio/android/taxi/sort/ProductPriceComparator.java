/*
 * Orders taxi products by ascending price, compared as whole numbers, with null products handled
 * in comparePrice.
 */
package com.privalio.android.taxi.sort;

import com.privalio.android.business.taxi.TaxiProductModel;

import java.util.Comparator;

public class ProductPriceComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        TaxiProductModel model1 = (TaxiProductModel) lhs;
        TaxiProductModel model2 = (TaxiProductModel) rhs;

        return comparePrice(model1, model2);
    }

    /**
     * Prices are truncated to int before comparing, so 12.9 and 12.1 compare as equal. A null
     * first argument gives -1 whatever the second is. A non-null first argument with a null second
     * gives 1.
     */
    public int comparePrice(TaxiProductModel model1, TaxiProductModel model2) {
        int return2 = -1;

        if (model1 != null) {
            if (model2 == null) {
                return2 = 1;
            } else {
                int price1 = (int)model1.price;
                int price2 = (int)model2.price;
                if (price1 > price2) {
                    return2 = 1;
                } else if (price1 < price2){
                    return2 = -1;
                } else {
                    return2 = 0;
                }
            }
        }

        return return2;
    }

}
