package com.privalio.android.train;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.robolectric.RuntimeEnvironment;

/**
 * What the train tests share: the demo user logged in, as a finished login leaves the app.
 */
final class Trains {
    static JsonObject login(BackendRule backend) throws ReflectiveOperationException {
        Ui.letTapsThrough();
        JsonObject user = backend.server.store.find("users", "loginName", "demo");
        backend.server.store.session = user;
        UserInfoResponse info = new Gson().fromJson(user, UserInfoResponse.class);
        ResponseCache.getInstance().saveUserInfo(RuntimeEnvironment.application, info);
        CorpUtils.saveCorpInfo(RuntimeEnvironment.application, info.policyID, info.corpID);
        return user;
    }
}
