/*
 * Error handler for the list fragment that casts the throwable and then does nothing with it, so a
 * failure shows no message and changes no state.
 */
package com.privalio.android.fragment;

import rx.functions.Action1;

class IgnoreErrorCallback implements Action1 {
    final PersonListFragment fragment;

    IgnoreErrorCallback(PersonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleIgnoredError((Throwable) o);
    }

    public void handleIgnoredError(Throwable throwable) {
        //ignore
    }
}
