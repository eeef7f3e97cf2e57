/*
 * Rx error callback whose ignoreError body is empty, so a failed subscription ends silently
 * instead of reaching RxJava's OnErrorNotImplementedException path.
 */
package com.privalio.android.taxi.activity;

import rx.functions.Action1;

class NoopErrorHandler implements Action1 {
        final TaxiOrderActivity activity;

        NoopErrorHandler(TaxiOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Object o) {
            ignoreError((Throwable) o);
        }

        public void ignoreError(Throwable error) {
        }
    }
