/*
 * Singleton-scoped Dagger component over AppModule with one injection point: the application
 * object.
 */
package com.privalio.android.di;

import com.privalio.android.MiutripApplication;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    void inject(MiutripApplication application);
}
