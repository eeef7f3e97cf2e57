/*
 * Reports a failed personal-info update to the loader's result callback, with success false and
 * the error message.
 */
package com.privalio.android.user.api;

import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Action1;

/**
 * 更新失败回调方法
 */
class UpdatePersonalInfoErrorCallback implements Action1 {

    final CorpCostLoader presenter;

    UpdatePersonalInfoErrorCallback(CorpCostLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        // Throwables of other types are converted first, and the check below still guards the case
        // where the conversion gives something else.
        if(!(throwable instanceof RequestErrorThrowable)) throwable = RequestUtils.toRequestError(throwable); // a reply that can't be read
        if (throwable instanceof RequestErrorThrowable) {
            String errorMsg = ((RequestErrorThrowable) throwable).getMessage();
            // No call is made when no result callback is set.
            if (presenter.resultCallback != null) {
                presenter.resultCallback.onResult(false, errorMsg);
            }
        }
    }
}
