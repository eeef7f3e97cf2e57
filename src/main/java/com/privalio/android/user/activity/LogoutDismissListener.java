/*
 * Runs after the logout success dialog closes. It ends the application session, removes cached
 * user info, clears the in-memory response cache and signs the analytics profile off. It then
 * opens the login screen and finishes the settings activity.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privalio.android.LoginActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.device.ResponseCache;
import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

class LogoutDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Hold a reference to outer class
     */
    final LogoutSuccessCallback owner;

    LogoutDismissListener(LogoutSuccessCallback o) {
        owner = o;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((MiutripApplication) owner.activity.getApplication()).logout();
        ResponseCache.getInstance().removeUserInfo(owner.activity);
        ResponseCache.getInstance().clearMemory();
        Bus.a().d("languageChanged");
        MobclickAgent.onProfileSignOff();
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, a login activity already in the task comes to the front
        // and the activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
