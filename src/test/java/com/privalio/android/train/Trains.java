package com.privalio.android.train;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.testing.BackendRule;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What the train tests share: the demo user logged in, as a finished login leaves the app.
 */
final class Trains {
    /**
     * Lets taps through again: ButterKnife's debounce is one static flag, set back by a task on
     * the main looper, which is dropped when a test ends right after a tap.
     */
    static void letTapsThrough() throws ReflectiveOperationException {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    static JsonObject login(BackendRule backend) throws ReflectiveOperationException {
        letTapsThrough();
        JsonObject user = backend.server.store.find("users", "loginName", "demo");
        backend.server.store.session = user;
        UserInfoResponse info = new Gson().fromJson(user, UserInfoResponse.class);
        ResponseCache.getInstance().saveUserInfo(RuntimeEnvironment.application, info);
        CorpUtils.saveCorpInfo(RuntimeEnvironment.application, info.policyID, info.corpID);
        return user;
    }
}
