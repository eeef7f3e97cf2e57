/*
 * Wraps EmployeeListFragment.buildIndex so CorpStuffResponseAction can pass it to runOnUiThread.
 */
package com.privalio.android.common.fragment;

class BuildIndexRunnable implements Runnable {

    final CorpStuffResponseAction owner;

    BuildIndexRunnable(CorpStuffResponseAction action) {
        owner = action;
    }

    @Override
    public void run() {
        owner.owner.buildIndex();
    }
}
