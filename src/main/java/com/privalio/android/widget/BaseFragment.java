/*
 * Shows and removes a LoadingFragment through the host fragment manager, finding it again by its
 * tag instead of keeping a reference. Transactions commit with state loss allowed, so calls made
 * after the state is saved do not throw, but the change may not survive a restore.
 */
package com.privalio.android.widget;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;

/**
 * Base of the app's list and detail fragments: the loading panel over a view of the fragment,
 * kept in the host's fragment manager under LoadingFragment.TAG.
 */
public class BaseFragment extends Fragment {

    /**
     * Puts the loading panel into the container; the panel posts the event on the bus once shown,
     * and again on retry.
     */
    public void showLoadingFragment(int containerId, String event, int color) {
        getFragmentManager().beginTransaction()
                .replace(containerId, LoadingFragment.newInstance(event, color), LoadingFragment.TAG)
                .commitAllowingStateLoss();
    }

    public LoadingFragment getLoadingFragment() {
        // A fragment that is not added returns null here, which also makes hideLoading do nothing.
        if (!isAdded()) {
            return null;
        }
        return (LoadingFragment) getFragmentManager().findFragmentByTag(LoadingFragment.TAG);
    }

    public void hideLoading() {
        LoadingFragment fragment = getLoadingFragment();
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
