/*
 * Holds login state for the whole process and sets up libraries at start-up. onCreate loads the
 * saved token and login flag into static fields, applies a stored language choice to the
 * resources, starts the response cache and the leak watcher, then builds the Dagger component.
 * setToken, login and logout change the in-memory state and save it through CorpUtils; hasSession
 * instead checks for cached user info.
 */
package com.privalio.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.di.AppComponent;
import com.privalio.android.di.AppModule;
import com.privalio.android.di.DaggerAppComponent;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class MiutripApplication extends Application {

    public static final int ENV_PRODUCTION = 1;
    public static final int ENV_DEVELOPMENT = 0;
    public static final String CHANNEL_DEFAULT = "default";
    public static final String EMPTY_STRING_PROD = "";
    public static final String EMPTY_STRING_DEV = "";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String EMPTY_STRING_TEST = "";
    public static final String APP_NAME = "travelcorp";
    public static final String APP_CODE = "271";

    /**
     * Set in onCreate just before initAppComponent, which passes it to AppModule, so that order
     * must be kept.
     */
    private static MiutripApplication instance;

    /**
     * Static so getToken and isLoggedIn can be called without a reference to the application.
     */
    private static String token;

    private static boolean loggedIn = false;

    public static String getToken() {
        return token;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    private AppComponent appComponent;

    private RefWatcher refWatcher;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so classes in the secondary dex files
        // can be loaded from then on.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化
        io.selrerix.android.b.a_2.a(getApplicationContext());
        io.selrerix.android.b.a_2.a(getApplicationContext(), new String[]{}, new SelrerixSubscribeListener(this));

        CrashHandler.getInstance().init(this);

        // Turns on encryption for the Umeng analytics agent.
        MobclickAgent.enableEncrypt(true);

        token = CorpUtils.getToken(this);
        loggedIn = CorpUtils.isLoggedIn(this);

        // The language chosen in the settings; "default" follows the system
        String language = PreferenceManager.getDefaultSharedPreferences(this).getString("language", "");
        // An empty value or "default" keeps the system locale; a value such as "en" becomes new
        // Locale("en") and updates the resource configuration.
        if (language.length() > 0 && !"default".equals(language)) {
            Configuration config = getResources().getConfiguration();
            config.locale = new Locale(language);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }

        ResponseCache.getInstance().init(this);

        refWatcher = LeakCanary.install(this);

        this.instance = this;
        this.initAppComponent();
    }

    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .setAppModule(new AppModule(this.instance))
                .build();

    }

    public AppComponent getAppComponent() {
        return this.appComponent;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The context must belong to this app, since its application context is cast to this
        // class.
        MiutripApplication application = (MiutripApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public void setToken(String token) {
        this.token = token;
        // Updates the static field first, then saves the token through CorpUtils.
        CorpUtils.saveToken(this, token);
    }

    public void login(String token) {
        this.loggedIn = true;
        // Sets the in-memory flag and saves the given token with login state 1; the static token
        // field is changed only by setToken.
        CorpUtils.saveLogin(this, token, 1);
    }

    public void logout() {
        this.loggedIn = false;
        // Saves login state 0; the stored token and the static token field are left as they are.
        CorpUtils.saveLoginState(this, 0);
    }

    public boolean hasSession() {
        // Independent of the loggedIn flag: true only when the response cache returns user info.
        return ResponseCache.getInstance().getUserInfo(this) != null;
    }

    private static final String PATCH_FILE_PATH = "/miutrip.apatch";
}
