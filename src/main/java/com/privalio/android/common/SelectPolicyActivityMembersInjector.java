/*
 * Fills in the Dagger-injected members of SelectPolicyActivity. It first delegates to the
 * BaseActivity injector, then sets flightPolicy from a FlightFilter provider. The static create
 * method is the factory the component uses to obtain this injector.
 */
package com.privalio.android.common;

import com.privalio.android.BaseActivity;
import com.privalio.android.flight.model.FlightFilter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPolicyActivityMembersInjector implements MembersInjector<SelectPolicyActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<FlightFilter> modelProvider;

    public SelectPolicyActivityMembersInjector(MembersInjector<BaseActivity> baseInjector,
                                               Provider<FlightFilter> modelProvider) {
        // These asserts run only when assertions are enabled. With them off, a null injector is
        // stored here and fails with a NullPointerException on the first injectMembers call.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public void injectMembers(SelectPolicyActivity instance) {
        // A null instance is rejected before any injection, so a partly injected activity never
        // occurs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected first and flightPolicy last. Each call takes a fresh get()
        // from the provider, and the provider's scoping decides whether activities share one
        // FlightFilter.
        baseInjector.injectMembers(instance);
        instance.flightPolicy = modelProvider.get();
    }

    /**
     * Builds a new injector on every call and keeps no state beyond the two dependencies.
     */
    public static MembersInjector<SelectPolicyActivity> create(MembersInjector<BaseActivity> baseInjector,
                                                               Provider<FlightFilter> modelProvider) {
        return new SelectPolicyActivityMembersInjector(baseInjector, modelProvider);
    }
}
