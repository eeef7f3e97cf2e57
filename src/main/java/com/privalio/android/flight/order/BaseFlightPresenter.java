/*
 * Base for flight presenters that receive the shared flight filter and dynamic-search models by
 * injection. Subclasses implement injectDependencies by having the component from getClient inject
 * them. getClient builds that component lazily.
 */
package com.privalio.android.flight.order;

import com.privalio.android.di.flight.DaggerFlightViewComponent;
import com.privalio.android.di.flight.DataModel;
import com.privalio.android.di.flight.FlightViewModule;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.flight.model.FlightDynamicSearchModel;

import javax.inject.Inject;

public abstract class BaseFlightPresenter {
    @Inject public FlightFilter flightModel;
    @Inject public FlightDynamicSearchModel userModel;
    private DataModel client;

    /**
     * Injection runs inside this constructor, before any subclass field initializers. A subclass
     * field with an initializer is assigned after injection and would overwrite an injected value.
     */
    public BaseFlightPresenter() {
        injectDependencies();
    }

    protected abstract void injectDependencies();

    /**
     * Dropping the cached component makes the next getClient call build a new one.
     */
    protected void clearClient() {
        client = null;
    }

    protected DataModel getClient() {
        if (client == null) {
            client = DaggerFlightViewComponent.builder()
                    .setFlightViewModule(new FlightViewModule())
                    .build();
        }

        return client;
    }
}
