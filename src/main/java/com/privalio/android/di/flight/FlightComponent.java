/*
 * Dagger component interface over FlightActivityModule, with one inject method per flight screen.
 * Its @Singleton scope matches the module's bindings, so each component instance keeps one
 * presenter per binding.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.activity.FlightDynamicActivity;
import com.privalio.android.flight.activity.FlightDynamicListActivity;
import com.privalio.android.flight.activity.FlightFillOrderActivity;
import com.privalio.android.flight.activity.FlightListActivity;
import com.privalio.android.flight.activity.FlightSearchActivity;
import com.privalio.android.user.activity.FlightOrderDetailActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {FlightActivityModule.class})
public interface FlightComponent {
    void inject(FlightSearchActivity activity);

    void inject(FlightListActivity activity);

    void inject(FlightFillOrderActivity activity);

    // FlightOrderDetailActivity comes from the user.activity package but is injected through this
    // flight component as well.
    void inject(FlightOrderDetailActivity activity);

    void inject(FlightDynamicActivity activity);

    void inject(FlightDynamicListActivity activity);
}
