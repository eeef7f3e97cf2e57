/*
 * Runs on a login response that carries a token. It saves the username, stores the token and the
 * logged-in user on the application object, drops cached user info and has the activity load user
 * info, reusing the same progress dialog.
 */
package com.privalio.android;

import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class LoginSuccessCallback implements Action1<String> {
    final LoginActivity activity;
    final String username;
    final ProgressDialogFragment fragment;

    LoginSuccessCallback(final LoginActivity activity, final String username, final ProgressDialogFragment fragment) {
        this.activity = activity;
        this.username = username;
        this.fragment = fragment;
    }

    @Override
    public void call(String s) {
        handleLoginSuccess(s);
    }

    public void handleLoginSuccess(String token) {
        // A null token changes nothing, and the progress dialog is left showing.
        if (token != null) {
            // The saved name is read from the edit field's current text, while application.login
            // receives the username captured when this callback was created.
            CorpUtils.saveUsername(activity.getApplicationContext(), activity.mEditUser.getText().toString());

            MiutripApplication application = (MiutripApplication) activity.getApplication();
            application.setToken(token);
            application.login(username);

            ResponseCache.getInstance().removeUserInfo(activity.getApplicationContext());
            activity.loadUserInfo(fragment);
        }
    }
}
