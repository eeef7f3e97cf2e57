/*
 * Settings screen showing the installed version name and the current language label. onCreate
 * requests the server's app version and registers a download-complete receiver, which onDestroy
 * unregisters. Update checks show an update dialog or a no-update notice, and downloads go through
 * DownloadManager. Logout shows a confirmation, then a progress dialog while the request runs. A
 * language switch saves the choice, updates the base context's locale and returns to
 * IndexActivity.
 */
package com.privalio.android.user.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.BaseActivity;
import com.privalio.android.DownLoadCompleteReceiver;
import com.privalio.android.R;
import com.privalio.android.business.account.LogoutRequest;
import com.privalio.android.business.comm.GetAppVersionResponse;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.MessageDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.fragment.UpdateDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.user.api.AppVersionLoader;
import com.privalio.android.util.StringUtils;
import com.mcxiaoke.bus.Bus;

import java.util.Locale;

public class UserSettingsActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind(this) in onCreate through UserSettingsActivity$$ViewBinder. The
     * fields must stay non-private so the binder can write them.
     */
    @Bind(R.id.version_text)
    TextView mTvVersionText;

    @Bind(R.id.current_language)
    TextView mTvCurrentLanguage;

    @Bind(R.id.update_version)
    TextView mTvUpdateVersion;

    /**
     * Display label for the saved language, chosen in onCreate.
     */
    String currentLanguage;
    /**
     * Server version data; while it is null, checkUpdate does nothing.
     */
    GetAppVersionResponse appVersion;
    /**
     * Created in onCreate. checkUpdate reuses it to request the version again.
     */
    AppVersionLoader userRequest;
    /**
     * Set to true when checkUpdate has to request the version again.
     */
    boolean checkingUpdate = false;
    /**
     * Registered in onCreate. downloadUpdate gives it the enqueued download id, so it must exist
     * before any download starts.
     */
    DownLoadCompleteReceiver downloadReceiver;

    @OnClick(R.id.back_setting)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.update)
    public void checkUpdate() {
        if (appVersion != null) {
            // A current version code of 0 starts a new version request. The comparison below still
            // runs at once, using the appVersion already held.
            if (appVersion.mTMC_AndroidCurrentVersionCode == 0) {
                checkingUpdate = true;
                userRequest.getAppVersion().subscribe(new AppVersionCheckCallback(this), new UserSettingsErrorCallback(this));
            }
            // Example: server new version code 12 against installed 11 shows the update dialog; 11
            // against 11 shows the user_not_update message.
            if (hasNewVersion()) {
                showUpdateDialog(appVersion.mTMC_AndroidNewVersion, appVersion.mTMC_AndroidNewVersionExplain, appVersion.mTMC_AndroidNewVersionUrl);
            } else {
                ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                errorDialog.setMessage(getString(R.string.user_not_update));
                errorDialog.show(getFragmentManager(), "");
            }
        }

    }

    @OnClick(R.id.logout)
    public void exit() {
        showLogoutConfirm();
    }

    @OnClick(R.id.select_language)
    public void changeLanguage() {
        showLanguageDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind because the views are found in the
        // inflated layout.
        setContentView(R.layout.user_settings_layout);
        ButterKnife.bind(this);
        View holderView = findViewById(R.id.setting_place_holder_view);
        // On API 21 and above, the status bar is made transparent and content is laid out beneath
        // it. The holder view is made INVISIBLE so it still takes up space. Below 21 it is set to
        // GONE, which removes that space.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            holderView.setVisibility(View.INVISIBLE);
        } else {
            holderView.setVisibility(View.GONE);
        }
        // "zh" maps to the cn label and "en" to the en label. Any other value, including the
        // default for an unsaved language, shows system_language.
        if ("zh".equals(getSavedLanguage())) {
            currentLanguage = getString(R.string.cn);

        } else if (getSavedLanguage().equals("en")) {
            currentLanguage = getString(R.string.en);
        } else {
            currentLanguage = getString(R.string.system_language);
        }
        mTvCurrentLanguage.setText(currentLanguage);
        showVersionName();
        userRequest = new AppVersionLoader();
        // Starts the version request at creation. The success and failure callbacks both receive
        // this activity.
        userRequest.getAppVersion().subscribe(new AppVersionUpdateCallback(this), new UserSettingsUpdateErrorCallback(this));
        downloadReceiver = new DownLoadCompleteReceiver();
        // Listens for DownloadManager.ACTION_DOWNLOAD_COMPLETE. This must stay paired with the
        // unregisterReceiver in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered. The catch lets
        // super.onDestroy() run regardless.
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, IndexActivity is started with FLAG_ACTIVITY_CLEAR_TOP,
        // which clears activities above an existing IndexActivity. finish closes this screen.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(this, IndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showLogoutConfirm() {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessage(getString(R.string.log_out_confirm));
        // The confirmation is handed to UserSettingsRetryAction, which receives this activity.
        dialog.setCallback(new UserSettingsRetryAction(this));
        dialog.show(getFragmentManager(), "");
    }

    /**
     * The progress dialog is shown before the logout request starts. The dialog is passed to both
     * the success and the error callback.
     */
    final void logout() {
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.log_out_ing));
        progressDialog.show(getFragmentManager(), "");
        com.privalio.android.user.api.UserApi.logout(new LogoutRequest()).subscribe(new LogoutSuccessCallback(this, progressDialog), new LogoutErrorCallback(this, progressDialog));
    }


    private void showVersionName() {
        try {
            // Flag 0 requests no extra package data. If the lookup fails, the stack trace is
            // printed and the version text stays as it is.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            mTvVersionText.setText(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final boolean hasNewVersion() {
        // Requires appVersion to be non-null. Returns true only when the server's new version code
        // is strictly greater than the installed code.
        return appVersion.mTMC_AndroidNewVersionCode > getVersionCode();
    }

    private int getVersionCode() {
        // Stays 0 if the package lookup fails, so then any positive server code counts as newer.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    void showUpdateDialog(String version, String incrementInfo, String url) {
        UpdateDialogFragment updateDialog = new UpdateDialogFragment();
        updateDialog.setContent(incrementInfo);
        updateDialog.setUpdateUrl(url);
        updateDialog.setTitle(version);
        // ShowUpdateDialogAction receives the same url and version shown in the dialog.
        updateDialog.setCallback(new ShowUpdateDialogAction(this, url, version));
        updateDialog.show(getFragmentManager(), "UpdateDialogFragment");
    }

    final void showUpdateConfirm(String updateUrl, String updateTitle) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessage(getString(R.string.update_confirm_text));
        dialog.setCallback(new ShowDownloadDialogAction(this, updateUrl, updateTitle));
        dialog.show(getFragmentManager(), null);
    }

    final void downloadUpdate(String url, String title) {
        // A null or empty url enqueues nothing.
        if (!StringUtils.isEmpty(url)) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The download may use mobile or Wi-Fi networks and is hidden from the system
            // downloads UI. Its title is user_download followed by the given title.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(false);
            request.setTitle(getString(R.string.user_download) + title);
            request.setDescription(getString(R.string.user_update));
            long downloadId = downloadManager.enqueue(request);
            // Requires onCreate to have run, since downloadReceiver is dereferenced here.
            downloadReceiver.setDownloadId(downloadId);
        }
    }

    private void showLanguageDialog() {
        // The array order fixes what each position in the callback means: 0 is system_language, 1
        // is cn and 2 is en.
        String[] languages = {getString(R.string.system_language), getString(R.string.cn),
                getString(R.string.en)};
        MaterialDialog dialog = UiHelper.showListDialog(this, R.string.select_language, languages, new LanguageSelectedCallback(this));
        dialog.show();
    }

    final void switchLanguage(String locale) {
        // Nothing happens when the code matches the saved language. Example: saved "en" with
        // locale "en" leaves everything unchanged.
        if (!locale.equals(getSavedLanguage())) {
            // "languageChanged" is handed to Bus.a().d before the new value is saved.
            Bus.a().d("languageChanged");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("language", locale);
            // apply stores the value under the key "language", which getSavedLanguage reads back,
            // and writes to disk in the background.
            editor.apply();
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = new Locale(locale);
            // Applies the new Locale to the base context's resources so later string lookups use
            // it.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            Intent intent = new Intent();
            intent.setClass(this, IndexActivity.class);
            // This screen is closed after IndexActivity is started with FLAG_ACTIVITY_CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            if (!"".equals(locale) && !config.locale.getLanguage().equals(locale)) {

            }
        }
    }

    private String getSavedLanguage() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns the empty string when no language has ever been saved.
        String language = sp.getString("language", "");
        return language;
    }
}
