package com.privalio.android.train.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Action1;

/**
 * Errors show a coded error with the date bar visible; other throwables are mapped to request
 * errors first.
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
        if(!(error instanceof RequestErrorThrowable)) error = RequestUtils.toRequestError(error); // a reply that can't be read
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
