package com.privalio.android.api;

import com.privalio.android.business.comm.LoginResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.b.z;
import rx.bf;

/**
 * <p>Title:登录Mapper </p>.
 */
class LoginMapper implements z<LoginResponse, bf<String>> {
    final AccountApi api;

    LoginMapper(AccountApi api) {
        this.api = api;
    }

    @Override
    public bf<String> a(LoginResponse response) {
        // A null errorCode gives -1; a non-numeric one throws NumberFormatException from
        // Integer.parseInt.
        return ("0".equals(response.result))
                ? bf.a(response.token)
                : response.errorCode == null ? bf.a(new RequestErrorThrowable(-1, response.errorMsg)) : bf.a(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
