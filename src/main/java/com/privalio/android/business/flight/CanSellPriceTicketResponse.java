/*
 * Puts the four boolean outcomes of the price check inside data, so data must be read, and checked
 * for null, before any flag is tested.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 可售核价的结果。
 */
public class CanSellPriceTicketResponse extends CachedResponse implements Serializable {
    public SellPriceResult data;

    /** 核价结果：isVIBE 需要比价，comparePrice 可比价，noBook 不可订，lowPrice 有更低价 */
    public static class SellPriceResult implements Serializable {
        public boolean isVIBE;
        public boolean comparePrice;
        public boolean noBook;
        public boolean lowPrice;
    }
}
