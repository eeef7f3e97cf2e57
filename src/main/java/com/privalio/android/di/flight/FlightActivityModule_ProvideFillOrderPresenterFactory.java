/*
 * Factory that gives Dagger a FillOrderPresenter by calling
 * FlightActivityModule.provideFillOrderPresenter on each get. DaggerFlightComponent wraps it in a
 * ScopedProvider, so only the first call creates the presenter that FlightFillOrderActivity
 * receives.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.order.FillOrderPresenter;

import dagger.internal.Factory;

public final class FlightActivityModule_ProvideFillOrderPresenterFactory implements
    Factory<FillOrderPresenter> {
  private final FlightActivityModule module;

  public FlightActivityModule_ProvideFillOrderPresenterFactory(FlightActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FillOrderPresenter get() {
    FillOrderPresenter provided = module.provideFillOrderPresenter();
    // A null from the module throws NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FillOrderPresenter> create(FlightActivityModule module) {
    return new FlightActivityModule_ProvideFillOrderPresenterFactory(module);
  }
}
