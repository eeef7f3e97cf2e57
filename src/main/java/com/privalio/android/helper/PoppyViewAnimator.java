/*
 * Runnable that animates PoppyViewHelper's floatView vertically over 300 ms from its position,
 * scrollDirection and lastDirection fields. A lastDirection of zero or less is first replaced by
 * the view's height and kept as the travel distance.
 */
package com.privalio.android.helper;

import com.nineoldandroids.view.ViewPropertyAnimator;

class PoppyViewAnimator implements Runnable {

    final PoppyViewHelper poppyHelper;

    PoppyViewAnimator(PoppyViewHelper poppyViewHelper) {
        poppyHelper = poppyViewHelper;
    }

    @Override
    public void run() {
        int translationY = 0;

        if (poppyHelper.lastDirection <= 0)
            poppyHelper.lastDirection = poppyHelper.floatView.getHeight();

        // With scrollDirection -1, a TOP view moves up by that distance and a BOTTOM view goes to
        // 0. Any other direction puts TOP at 0 and moves BOTTOM down by the distance.
        switch (poppyHelper.position) {
            case TOP:
                translationY = poppyHelper.scrollDirection == -1 ? -poppyHelper.lastDirection : 0;
                break;
            case BOTTOM:
                translationY = poppyHelper.scrollDirection == -1 ? 0 : +poppyHelper.lastDirection;
                break;
            default:
                break;
        }

        ViewPropertyAnimator.animate(poppyHelper.floatView)
                .setDuration(300)
                .translationY(translationY);
    }
}
