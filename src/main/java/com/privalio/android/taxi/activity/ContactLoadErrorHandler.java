/*
 * Rx error callback for loading contacts. For a RequestErrorThrowable it shows the error code and
 * message on the fragment tagged "LoadingFragment". Other throwables, and a missing fragment, are
 * ignored.
 */
package com.privalio.android.taxi.activity;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class ContactLoadErrorHandler implements rx.functions.Action1<Throwable> {
    final SelectContactActivity activity;

    ContactLoadErrorHandler(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        //查询联系人，显示错误界面
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable baseThrowable = (RequestErrorThrowable) throwable;
            //在加载界面上显示错误
            final Fragment fragment = activity.getFragmentManager().findFragmentByTag("LoadingFragment");
            if (fragment != null) {
                // The lookup returns a plain Fragment, so it is cast; any other fragment type
                // under this tag would throw ClassCastException.
                LoadingFragment loadingFragment = (LoadingFragment) fragment;
                loadingFragment.showErrorByCode(baseThrowable.getErrorCode(), baseThrowable.getMessage(),
                        false);
            }
        }
    }
}
