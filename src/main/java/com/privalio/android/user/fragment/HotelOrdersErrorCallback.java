/*
 * Rx error handler for hotel order loads. For any throwable it rolls back the page step and clears
 * loading. Only a RequestErrorThrowable also stops paging and shows the error view with a retry
 * task.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class HotelOrdersErrorCallback implements Action1<Throwable> {
    final OrderListFragment fragment;
    HotelOrdersErrorCallback(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override public void call(Throwable t) {
      handleError(t);
    }

    public void handleError(Throwable t) {
        if (fragment.isAdded()) {
            // This reverses the scroll listener's increment so that a retry fetches the same page;
            // page 1 stays 1.
            if(fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
            fragment.loading = false;
            if(t instanceof RequestErrorThrowable) {
                RequestErrorThrowable error = (RequestErrorThrowable) t;
                // The fixed hotel failure string is used when the error's message is empty.
                String message = StringUtils.isEmpty(error.getMessage())?
                        fragment.getString(R.string.get_hotel_order_failed) : error.getMessage();
                // hasMore becomes false only in this branch, so for other throwables paging can
                // still resume on the next scroll.
                fragment.setHasMore(false);
                fragment.showError(error.getErrorCode(), message,
                        new HotelOrdersRetryTask(this));
            }
        }
    }
}
