/*
 * Dagger members injector for FlightSearchPresenter. It runs the base presenter injector for the
 * fields declared in BaseFlightPresenter, then sets the presenter's apiService from the
 * FlightService provider.
 */
package com.privalio.android.flight.order;

import com.privalio.android.api.FlightService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightMembersInjector implements MembersInjector<FlightSearchPresenter> {
    private final MembersInjector<BaseFlightPresenter> superInjector;
    private final Provider<FlightService> apiProvider;

    public FlightMembersInjector(
            MembersInjector<BaseFlightPresenter> superInjector,
            Provider<FlightService> apiProvider) {
        // These checks run only when Java assertions are enabled.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(FlightSearchPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are injected first, then apiService, which asks the provider for a value on
        // every call.
        superInjector.injectMembers(instance);
        instance.apiService = apiProvider.get();
    }

    public static MembersInjector<FlightSearchPresenter> create(
            MembersInjector<BaseFlightPresenter> superInjector,
            Provider<FlightService> apiProvider) {
        return new FlightMembersInjector(superInjector, apiProvider);
    }
}
