/*
 * A thin wrapper over the support DialogFragment: showDialog shows it under a tag on the given
 * manager, and dismissDialog closes it even after the host has saved its state.
 */
package com.privalio.android.widget;

import android.support.v4.app.FragmentManager;

/**
 * Support dialog fragment shown and closed by name from the screens that own it.
 */
public class DialogFragment extends android.support.v4.app.DialogFragment {

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void dismissDialog() {
        // Unlike dismiss, this does not throw after state saving, but the dismissal may then be
        // lost on restore.
        dismissAllowingStateLoss();
    }
}
