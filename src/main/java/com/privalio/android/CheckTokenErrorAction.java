/*
 * Error callback for the token check started by the splash screen. It schedules the splash
 * handler's next step three seconds later.
 */
package com.privalio.android;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CheckTokenErrorAction implements Action1 {
    final SplashActivity splashActivity;

    CheckTokenErrorAction(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void call(Object o) {
        handleCheckTokenError((Throwable) o);
    }

    /**
     * Error code 999 posts message 0, which the handler treats as not logged in. Any other request
     * error posts 1, the logged-in branch. Throwables of other types post nothing.
     */
    public void handleCheckTokenError(Throwable throwable) {
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable e = (RequestErrorThrowable) throwable;
            if (e.getErrorCode() == 999) {
                splashActivity.handler.sendEmptyMessageDelayed(0, 3000);
            } else {
                splashActivity.handler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    }
}
