/*
 * Error callback for a further passenger page. For a RequestErrorThrowable it moves
 * searchRequest.pageNumber back by one, so the next load asks for the same page again, and keeps
 * the adapter's loading footer shown.
 */
package com.privalio.android.user.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class PassengerMorePageErrorSubscriber implements Action1 {
    final UserPassengerActivity activity;

    PassengerMorePageErrorSubscriber(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        handleMorePageError((Throwable) t);
    }

    public void handleMorePageError(Throwable t) {
        if (t instanceof RequestErrorThrowable) {
            this.activity.searchRequest.pageNumber--;
            this.activity.passengerAdapter.setShowLoadingFooter(true);
        }
    }
}
