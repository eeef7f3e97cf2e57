/*
 * Starts the new-address reveal once revealLayout has been laid out.
 */
package com.privalio.android.user.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;

// 布局完成后开始展开动画
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AddAddressFragment fragment;

    LayoutListener(AddAddressFragment addAddressFragment) {
        fragment = addAddressFragment;
    }

    @SuppressWarnings("deprecation") @Override
    public void onGlobalLayout() {
        // Unregisters itself on the first callback so the reveal runs once; API 16 and later use
        // removeOnGlobalLayoutListener, and earlier versions use the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.revealLayout.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
        } else {
            fragment.revealLayout.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        }
        // Posting defers the reveal to the view's message queue, so it runs after the current
        // layout pass has finished.
        fragment.revealLayout.postDelayed(new RevealRunnable(this), 0);
    }
}
