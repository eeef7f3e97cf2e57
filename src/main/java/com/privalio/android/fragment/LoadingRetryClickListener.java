/*
 * Butter Knife click listener for the loading screen's retry view; each click that passes the
 * debounce calls the fragment's onClick(), with no view argument.
 */
package com.privalio.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoadingRetryClickListener extends DebouncingOnClickListener {
    final LoadingFragment$$ViewBinder binder;
    final LoadingFragment fragment;

    LoadingRetryClickListener(LoadingFragment$$ViewBinder loadingFragment$$ViewBinder, LoadingFragment loadingFragment) {
        this.binder = loadingFragment$$ViewBinder;
        this.fragment = loadingFragment;
    }

    public void doClick(View view) {
        this.fragment.onClick();
    }
}
