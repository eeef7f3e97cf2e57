/*
 * Dagger module that holds the application instance passed to its constructor and exposes both
 * that instance and its Resources as singleton bindings.
 */
package com.privalio.android.di;

import android.content.res.Resources;

import com.privalio.android.MiutripApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final MiutripApplication application;

    public AppModule(MiutripApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    protected Resources provideResources() {
        // Resources are fetched from the held application whenever this method is called.
        return application.getResources();
    }

    @Provides
    @Singleton
    protected MiutripApplication provideApplication() {
        return application;
    }
}
