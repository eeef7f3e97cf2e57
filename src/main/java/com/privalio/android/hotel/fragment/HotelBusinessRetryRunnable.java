package com.privalio.android.hotel.fragment;

/**
 * Retry action that reloads the business-area list.
 */
class HotelBusinessRetryRunnable implements Runnable {

    final HotelBusinessErrorListener errorListener;

    /**
     * Instantiates a new Hotel business retry runnable.
     *
     * @param errorListener the error listener
     */
    HotelBusinessRetryRunnable(HotelBusinessErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        errorListener.fragment.loadBusinesses();
    }
}
