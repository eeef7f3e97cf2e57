package com.privalio.android.hotel.fragment;

/**
 * Retry action that reloads the district list.
 */
class HotelCantonRetryRunnable implements Runnable {

    final HotelCantonErrorListener errorListener;

    /**
     * Instantiates a new Hotel canton retry runnable.
     *
     * @param errorListener the error listener
     */
    HotelCantonRetryRunnable(HotelCantonErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        errorListener.fragment.loadCantons();
    }
}
