/*
 * Dagger module that supplies an AccountService and a FlightService. Each is built with its
 * no-argument constructor and marked @Singleton for scoping in a component.
 */
package com.privalio.android.di;

import com.privalio.android.api.AccountService;
import com.privalio.android.api.FlightService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class APIModule {
    @Provides
    @Singleton
    protected AccountService provideApi() {
        return new AccountService();
    }

    @Provides
    @Singleton
    protected FlightService provideFlightService() {
        return new FlightService();
    }
}
