/*
 * Factory that gives Dagger a FlightDynamicPresenter by asking its FlightActivityModule on each
 * get. In DaggerFlightComponent a ScopedProvider keeps the first result, and
 * FlightDynamicListActivity receives that result.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.order.FlightDynamicPresenter;

import dagger.internal.Factory;

public final class FlightActivityModule_ProvideFlightDynamicPresenterFactory implements
    Factory<FlightDynamicPresenter> {
  private final FlightActivityModule module;

  public FlightActivityModule_ProvideFlightDynamicPresenterFactory(FlightActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightDynamicPresenter get() {
    FlightDynamicPresenter provided = module.provideFlightDynamicPresenter();
    // A null presenter is never passed on; it becomes a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightDynamicPresenter> create(FlightActivityModule module) {
    return new FlightActivityModule_ProvideFlightDynamicPresenterFactory(module);
  }
}
