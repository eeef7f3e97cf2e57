/*
 * Rx error handler for train order loads. It rolls back the page step and clears loading. It then
 * converts other throwables through RequestUtils.toRequestError, so that converted failures also
 * show the error view with a train retry task and stop paging.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class TrainOrdersErrorCallback implements Action1<Throwable> {
    final OrderListFragment fragment;
    TrainOrdersErrorCallback(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override public void call(Throwable t) {
      handleError(t);
    }

    public void handleError(Throwable t) {
        if (fragment.isAdded()) {
            // This reverses the scroll listener's increment so that a retry reloads the same page;
            // page 1 stays 1.
            if(fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
            fragment.loading = false;
            if(!(t instanceof RequestErrorThrowable)) t = RequestUtils.toRequestError(t); // a reply that can't be read
            // The cast is still guarded, because the conversion may return a different type.
            if (t instanceof RequestErrorThrowable) {
                RequestErrorThrowable error = (RequestErrorThrowable) t;
                // The fixed train failure string replaces an empty message.
                String message = StringUtils.isEmpty(error.getMessage())?
                        fragment.getString(R.string.get_train_order_failed) : error.getMessage();
                fragment.setHasMore(false);
                fragment.showError(error.getErrorCode(), message,
                        new TrainOrdersRetryTask(this));
            }
        }
    }
}
