package com.privalio.android.flight.order;

import com.privalio.android.rx.RequestErrorThrowable;

class FlightDynamicErrorHandler implements rx.functions.Action1<Throwable> {
    final FlightDynamicPresenter presenter;

    FlightDynamicErrorHandler(FlightDynamicPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        this.handleError(throwable);
    }

    /**
     * RequestErrorThrowable reaches the listener with its message and code, and any other error as
     * a failure with code -1. A missing listener ends here with no callback.
     */
    public void handleError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) throwable;
            if (this.presenter.listener != null) {
                this.presenter.listener.onResult(requestError.getMessage(), requestError.getErrorCode());
            }
        } else if (this.presenter.listener != null) {
            this.presenter.listener.onResult(throwable.getMessage(), -1);
        }

    }
}
