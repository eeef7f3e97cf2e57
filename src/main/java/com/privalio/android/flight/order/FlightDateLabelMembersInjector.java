/*
 * Dagger members injector for FlightDateLabelPresenter. injectMembers runs the BaseFlightPresenter
 * injector first and then sets searchModel from the provider; create builds the injector. A null
 * instance throws NullPointerException.
 */
package com.privalio.android.flight.order;

import com.privalio.android.flight.model.FlightDynamicSearchModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FlightDateLabelMembersInjector implements MembersInjector<FlightDateLabelPresenter> {
    private final MembersInjector<BaseFlightPresenter> parentInjector;
    private final Provider<FlightDynamicSearchModel> modelProvider;

    public FlightDateLabelMembersInjector(MembersInjector<BaseFlightPresenter> parentInjector, Provider<FlightDynamicSearchModel> provider) {
        // These asserts check the arguments only when the JVM runs with assertions enabled.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert provider != null;
        this.modelProvider = provider;
    }

    @Override
    public void injectMembers(FlightDateLabelPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.parentInjector.injectMembers(instance);
            // Each call takes a value from the provider; whether that is a new object depends on
            // the provider's binding.
            instance.searchModel = this.modelProvider.get();
        }
    }

    public static MembersInjector<FlightDateLabelPresenter> create(MembersInjector<BaseFlightPresenter> parentInjector, Provider<FlightDynamicSearchModel> provider) {
        return new FlightDateLabelMembersInjector(parentInjector, provider);
    }
}
