/*
 * Error handler for an Rx stream whose failures are deliberately dropped. It does nothing with the
 * error or the activity.
 */
package com.privalio.android.common;

import rx.functions.Action1;

class SelectPolicyIgnoreErrorCallback implements Action1<Throwable> {
    final SelectPolicyActivity activity;

    SelectPolicyIgnoreErrorCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Every error, of any type, ends here with no effect.
     */
    public void handleError(Throwable e) {
    }
}
