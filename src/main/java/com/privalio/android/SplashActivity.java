/*
 * Full-screen splash that waits, then routes through SplashHandler to the new-feature guide, the
 * index screen or the login screen. onCreate posts message 1 when MiutripApplication reports a
 * login and 0 otherwise. The handler maps what == 1 to the logged-in branch and any other value to
 * login. The token check callbacks post to the same handler, so both entry paths end in
 * openHomeOrLogin.
 */
package com.privalio.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.privalio.android.business.account.CheckTokenRequest;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
    /**
     * The handler holds only a weak reference, so delayed messages still in the queue do not keep
     * a finished splash activity in memory.
     */
    final SplashHandler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView so the first layout
        // is drawn without the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        View decorView = getWindow().getDecorView();
        // The navigation bar is hidden as well. The system clears these visibility flags as soon
        // as the user touches the screen.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        if (!MiutripApplication.isLoggedIn()) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void openHomeOrLogin(boolean isLogin) {
        // The first start shows the new-feature guide, which leads on to login or index itself
        if (!CorpUtils.isNewFeatureShown(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), NewFeatureActivity.class));
            overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
            finish();
            return;
        }
        if (isLogin) {
            openIndex();
        } else {
            openLogin();
        }
    }

    /**
     * An empty stored token goes straight to message 0 after three seconds. Otherwise the server
     * result arrives through CheckTokenSuccessAction or CheckTokenErrorAction, which post to the
     * same handler.
     */
    private void checkToken() {
        String token = CorpUtils.getToken(getApplicationContext());
        if (StringUtils.isEmpty(token)) {
            handler.sendEmptyMessageDelayed(0, 3000);
            return;
        }
        CheckTokenRequest requestModel = new CheckTokenRequest();
        UserApi.checkToken(requestModel)
                .subscribe(new CheckTokenSuccessAction(this),
                        new CheckTokenErrorAction(this));
    }

    private void openIndex() {
        Intent intent = new Intent(getApplicationContext(), IndexActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        finish();
    }

    private void openLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        finish();
    }

    static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                // A null reference means the activity was already collected, so the message is
                // dropped.
                activity.openHomeOrLogin(msg.what == 1);
            }
        }
    }
}
