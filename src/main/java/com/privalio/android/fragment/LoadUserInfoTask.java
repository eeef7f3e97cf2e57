/*
 * Runnable that reruns the fragment's user-info load, passed to showError as the retry action.
 */
package com.privalio.android.fragment;

class LoadUserInfoTask implements Runnable {
    final OrderListFragment fragment;

    LoadUserInfoTask(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadUserInfo();
    }
}
