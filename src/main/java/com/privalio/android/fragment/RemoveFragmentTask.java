/*
 * Runnable that LoadingFragment.scheduleRemoval posts; when it runs, it removes the fragment with
 * a fade-out animation.
 */
package com.privalio.android.fragment;

import android.app.FragmentManager;

import com.privalio.android.R;

class RemoveFragmentTask implements Runnable {

    final LoadingFragment fragment;
    final FragmentManager fragmentManager;

    RemoveFragmentTask(LoadingFragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        // A null activity means the fragment is no longer attached, so nothing is removed.
        if (fragment.getActivity() != null) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(0, R.animator.fade_out)
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }
}
