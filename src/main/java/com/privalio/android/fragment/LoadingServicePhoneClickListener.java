/*
 * Butter Knife click listener for the loading screen's service phone view; each click that passes
 * the debounce calls the fragment's onServicePhone() without passing the view.
 */
package com.privalio.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoadingServicePhoneClickListener extends DebouncingOnClickListener {
    final LoadingFragment$$ViewBinder binder;
    final LoadingFragment fragment;

    LoadingServicePhoneClickListener(LoadingFragment$$ViewBinder loadingFragment$$ViewBinder, LoadingFragment loadingFragment) {
        this.binder = loadingFragment$$ViewBinder;
        this.fragment = loadingFragment;
    }

    public void doClick(View view) {
        this.fragment.onServicePhone();
    }
}
