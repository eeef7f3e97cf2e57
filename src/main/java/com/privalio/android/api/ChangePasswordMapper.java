package com.privalio.android.api;

import com.privalio.android.business.account.ChangePasswordResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:修改密码Mapper </p>.
 */
class ChangePasswordMapper implements z<ChangePasswordResponse, bf<ChangePasswordResponse>> {
    final AccountApi api;

    ChangePasswordMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<ChangePasswordResponse> a(ChangePasswordResponse response) {
        // A null errorCode gives -1; a non-numeric one throws NumberFormatException from
        // Integer.parseInt.
        return ("0".equals(response.result))
                ? bf.a(response)
                : response.errorCode == null ? bf.a(new RequestErrorThrowable(-1, response.errorMsg)) : bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
