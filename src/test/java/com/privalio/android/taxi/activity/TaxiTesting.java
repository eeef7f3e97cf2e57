package com.privalio.android.taxi.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.server.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Steps the taxi tests share: the demo user logged in, taps on the view showing a text, dialogs.
 */
final class TaxiTesting {

    /**
     * Logs the demo user in on the server and keeps its profile, as the app does after login. Also
     * lets taps through again: ButterKnife's debounce is one static flag, set back by a task on the
     * main looper, which is dropped when a test ends right after a tap.
     */
    static UserInfoResponse login(BackendServer server) throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server.store.session = server.store.find("users", "loginName", "demo");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.mainApiUrl() + "account_1_4/GetUserLoginInfo/api/").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("Json=%7B%7D".getBytes(StandardCharsets.UTF_8));
        }
        UserInfoResponse info = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8),
                UserInfoResponse.class);
        Context app = RuntimeEnvironment.getApplication();
        ResponseCache.getInstance().saveUserInfo(app, info);
        CorpUtils.saveCorpInfo(app, info.policyID, info.corpID);
        return info;
    }

    /** The shown view (in the activity or its latest dialog) whose text holds the given text. */
    static TextView text(Activity activity, String text) {
        TextView found = null;
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
        return found != null ? found : find(activity.getWindow().getDecorView(), text);
    }

    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view and lets the main looper run. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the row showing the text (the nearest view that takes taps). */
    static void click(Activity activity, String text) {
        View view = text(activity, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void positive() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Picks an entry of the latest list dialog. */
    static void pick(int index) {
        ListView list = dialog().getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, e.g. past a dialog that closes itself. */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
