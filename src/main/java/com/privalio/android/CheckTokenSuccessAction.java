/*
 * Success callback for the splash token check: a valid token posts message 1, the logged-in
 * branch, after one second rather than the three seconds used on error.
 */
package com.privalio.android;

import com.privalio.android.business.account.CheckTokenResponse;

import rx.functions.Action1;

class CheckTokenSuccessAction implements Action1 {
    final SplashActivity splashActivity;

    CheckTokenSuccessAction(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void call(Object o) {
        handleCheckTokenSuccess((CheckTokenResponse) o);
    }

    public void handleCheckTokenSuccess(CheckTokenResponse response) {
        splashActivity.handler.sendEmptyMessageDelayed(1, 1000);
    }
}
