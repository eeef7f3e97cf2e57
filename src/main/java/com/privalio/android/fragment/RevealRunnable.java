/*
 * Runs the reveal on the passenger form's layout. It starts from the stored point when both
 * coordinates are positive and uses the plain reveal otherwise, so (0, 300) takes the plain path.
 */
package com.privalio.android.fragment;

class RevealRunnable implements Runnable {
    final PassengerLayoutListener owner;

    RevealRunnable(PassengerLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.revealX > 0 && owner.owner.revealY > 0) {
            owner.layout.revealFrom(owner.owner.revealX, owner.owner.revealY);
        } else {
            owner.layout.reveal();
        }
    }
}
