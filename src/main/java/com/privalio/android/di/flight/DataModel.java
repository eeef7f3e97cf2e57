/*
 * Dagger builds an implementation of this interface from FlightViewModule and APIModule, and each
 * inject method fills the @Inject fields of the object given. Because it is @Singleton, one built
 * component hands every target the same FlightFilter and FlightDynamicSearchModel. Targets share
 * that state only when they are injected by the same component instance.
 */
package com.privalio.android.di.flight;

import com.privalio.android.common.SelectPolicyActivity;
import com.privalio.android.di.APIModule;
import com.privalio.android.flight.order.FillOrderPresenter;
import com.privalio.android.flight.order.FlightCityDatePresenter;
import com.privalio.android.flight.order.FlightDateLabelPresenter;
import com.privalio.android.flight.order.FlightDynamicPresenter;
import com.privalio.android.flight.order.FlightSearchPresenter;
import com.privalio.android.user.api.FlightOrderPresenter;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The component that hands the shared flight models to the presenters and the policy screen.
 */
@Singleton
@Component(modules = {FlightViewModule.class, APIModule.class})
public interface DataModel {
    void inject(SelectPolicyActivity activity);

    void inject(FlightCityDatePresenter presenter);

    void inject(FlightDynamicPresenter presenter);

    void inject(FlightOrderPresenter presenter);

    void inject(FlightDateLabelPresenter presenter);

    void inject(FillOrderPresenter presenter);

    void inject(FlightSearchPresenter presenter);
}
