/*
 * Reports a successful personal-info update to the loader's result callback, with success true and
 * an empty message; the response body is not read.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.UpdatePersonalInformationResponse;

import rx.functions.Action1;

/**
 * 更新成功回调方法
 */
class UpdatePersonalInfoSuccessCallback implements Action1 {

    final CorpCostLoader presenter;

    UpdatePersonalInfoSuccessCallback(CorpCostLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleUpdateResponse((UpdatePersonalInformationResponse) o);
    }

    // 请求成功后操作
    public void handleUpdateResponse(UpdatePersonalInformationResponse response){
        // Without a result callback, the success is dropped without notice.
        if (presenter.resultCallback != null) {
            presenter.resultCallback.onResult(true, "");
        }
    }
}
