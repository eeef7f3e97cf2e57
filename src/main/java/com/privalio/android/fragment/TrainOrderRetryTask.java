/*
 * Retry action for a failed train load; it refreshes the fragment reached through the error
 * handler.
 */
package com.privalio.android.fragment;

class TrainOrderRetryTask implements Runnable {


  TrainOrderRetryTask(TrainOrderErrorHandler errorHandler) {
    this.host = errorHandler;
  }

  final TrainOrderErrorHandler host;

  @Override
  public void run() {
    host.host.refresh();
  }
}
