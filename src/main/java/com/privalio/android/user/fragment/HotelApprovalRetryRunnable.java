/*
 * Retry action that calls loadApprovals on the fragment of the error handler that created it.
 */
package com.privalio.android.user.fragment;

class HotelApprovalRetryRunnable implements Runnable {
    final HotelApprovalListErrorAction owner;

    HotelApprovalRetryRunnable(HotelApprovalListErrorAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.loadApprovals();
    }
}
