package com.privalio.android.train.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 * Request errors show a coded error with the date bar visible; other throwables are ignored.
 */
class TrainListLoadErrorAction implements Action1 {
    final TrainListActivity activity;

    TrainListLoadErrorAction(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onTrainsLoadError((Throwable) o);
    }

    public void onTrainsLoadError(Throwable error) {
        if (error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            // 0 is View.VISIBLE, so the user can still change the date.
            activity.mDateSpace.setVisibility(0);
            LoadingFragment error1 = activity.getLoadingFragment();
            // The fragment may be absent, so it is null-checked.
            if (error1 != null) {
                error1.showErrorByCode(requestError.getErrorCode(), requestError.getMessage(), false);
            }
        }
    }
}
