/*
 * Retry action that refreshes the fragment held in an OrderLoadErrorHandler's fragment field.
 */
package com.privalio.android.fragment;

class ListHostRefreshTask implements Runnable {

  ListHostRefreshTask(OrderLoadErrorHandler handler) {
    this.host = handler;
  }

  final OrderLoadErrorHandler host;

  @Override
  public void run() {
    host.fragment.refresh();
  }
}
