/*
 * Dagger members injector for BaseFlightPresenter that sets flightModel and userModel from two
 * providers. FlightMembersInjector receives an injector of this type as its super injector for the
 * base fields.
 */
package com.privalio.android.flight.order;

import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.flight.model.FlightDynamicSearchModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<BaseFlightPresenter> {
    private final Provider<FlightFilter> flightModelProvider;
    /**
     * Supplies the FlightDynamicSearchModel that is assigned to userModel.
     */
    private final Provider<FlightDynamicSearchModel> cityModelProvider;

    public PresenterMembersInjector(
            Provider<FlightFilter> flightModelProvider,
            Provider<FlightDynamicSearchModel> cityModelProvider) {
        assert flightModelProvider != null;
        this.flightModelProvider = flightModelProvider;
        assert cityModelProvider != null;
        this.cityModelProvider = cityModelProvider;
    }

    @Override
    public void injectMembers(BaseFlightPresenter instance) {
        // A null instance is rejected with NullPointerException before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether presenters share one filter depends on
        // how the providers are scoped.
        instance.flightModel = flightModelProvider.get();
        instance.userModel = cityModelProvider.get();
    }

    /**
     * Static factory that returns a new injector over the given providers.
     */
    public static MembersInjector<BaseFlightPresenter>
    create(Provider<FlightFilter> flightModelProvider,
           Provider<FlightDynamicSearchModel> cityModelProvider) {
        return new PresenterMembersInjector(flightModelProvider,
                cityModelProvider);
    }
}
