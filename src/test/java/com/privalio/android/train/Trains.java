/*
 * Logs the demo account in through Screens.signIn and returns the server's session object, which
 * the contact test reads for the user's name.
 */
package com.privalio.android.train;

import com.google.gson.JsonObject;
import com.privalio.android.core.Screens;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Ui;

import org.robolectric.RuntimeEnvironment;

/**
 * What the train tests share: the demo user logged in, as a finished login leaves the app.
 */
final class Trains {
    static JsonObject login(BackendRule backend) throws Exception {
        Ui.letTapsThrough();
        Screens.signIn(backend.server, RuntimeEnvironment.application, "demo");
        return backend.server.store.session;
    }
}
