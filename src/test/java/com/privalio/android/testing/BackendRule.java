/*
 * Starts a BackendServer before each test and stops it after, pointing the app's main, general and
 * host URLs at it; tests reach the server's store through the server field.
 */
package com.privalio.android.testing;

import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.server.BackendServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the back-end stand-in on a free port of 127.0.0.1 for a test and points the app's URL
 * setting (ApiUrlConfig, as UrlSettingActivity sets it) at it.
 */
public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // The URLs are set before the test body runs, so every screen built in the test talks to
        // this server.
        server = new BackendServer().start();
        ApiUrlConfig config = ApiUrlConfig.getInstance();
        config.mainApiUrl = server.mainApiUrl();
        config.generalApiUrl = server.generalApiUrl();
        config.hostUrl = server.url();
    }

    @Override
    protected void after() {
        // after runs even when the test fails, so the server is always stopped.
        server.stop();
    }
}
