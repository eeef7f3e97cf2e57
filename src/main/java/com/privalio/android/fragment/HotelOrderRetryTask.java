/*
 * Retry action for a failed hotel load; it reaches the fragment through the error handler and
 * refreshes it.
 */
package com.privalio.android.fragment;

class HotelOrderRetryTask implements Runnable {

  HotelOrderRetryTask(HotelOrderErrorHandler errorHandler) {
    this.host = errorHandler;
  }

  final HotelOrderErrorHandler host;

  @Override
  public void run() {
    host.host.refresh();
  }
}
