/*
 * Retry action for the error view that ViolationErrorAction shows; running it calls the fragment's
 * reloadList.
 */
package com.privalio.android.user.fragment;

class ViolationRetryRunnable implements Runnable {
  final ViolationErrorAction owner;

  ViolationRetryRunnable(ViolationErrorAction owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.reloadList();
  }
}
