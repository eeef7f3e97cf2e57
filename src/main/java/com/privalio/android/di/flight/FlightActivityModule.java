/*
 * Dagger module that creates each flight presenter with its no-argument constructor. The
 * @Singleton marks let DaggerFlightComponent wrap every binding in a scoped provider, so one
 * presenter instance serves all activities injected by that component.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.order.FillOrderPresenter;
import com.privalio.android.flight.order.FlightCityDatePresenter;
import com.privalio.android.flight.order.FlightDateLabelPresenter;
import com.privalio.android.flight.order.FlightDynamicPresenter;
import com.privalio.android.flight.order.FlightSearchPresenter;
import com.privalio.android.user.api.FlightOrderPresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FlightActivityModule {

    /**
     * The presenter from this method goes to FlightSearchActivity, not the search presenter below.
     */
    @Provides
    @Singleton
    protected FlightCityDatePresenter provideFlightCityDatePresenter() {
        return new FlightCityDatePresenter();
    }

    @Provides
    @Singleton
    protected FlightSearchPresenter provideFlightSearchPresenter() {
        return new FlightSearchPresenter();
    }

    @Provides
    @Singleton
    protected FillOrderPresenter provideFillOrderPresenter() {
        return new FillOrderPresenter();
    }

    /**
     * provideUserInfo builds a FlightOrderPresenter, which DaggerFlightComponent routes to
     * FlightOrderDetailActivity.
     */
    @Provides
    @Singleton
    protected FlightOrderPresenter provideUserInfo() {
        return new FlightOrderPresenter();
    }

    @Provides
    @Singleton
    protected FlightDateLabelPresenter provideFlightDateLabelPresenter() {
        return new FlightDateLabelPresenter();
    }

    @Provides
    @Singleton
    protected FlightDynamicPresenter provideFlightDynamicPresenter() {
        return new FlightDynamicPresenter();
    }
}
