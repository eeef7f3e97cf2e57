/*
 * One car product for airport trips: its name, photo, estimated price as a float, and two tip
 * lines in attrModel.
 */
package com.privalio.android.business.taxi;

import java.io.Serializable;

/**
 * 接送机可选的一个车型产品。
 */
public class TaxiProductModel implements Serializable {
    public String name;
    public String photo;
    public float price;
    public AttrModel attrModel;

    /**
     * 产品的两行说明。
     */
    public static class AttrModel implements Serializable {
        public String tip1;
        public String tip2;
    }
}
