/*
 * Rx error handler that accepts a Throwable and does nothing with it, so any error routed here
 * produces no feedback.
 */
package com.privalio.android.taxi.activity;

class IgnoreErrorCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;

    IgnoreErrorCallback(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        ignoreError((Throwable) o);
    }


    public void ignoreError(Throwable throwable) {
    }
}
