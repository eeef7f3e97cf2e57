/*
 * Factory that gives Dagger a FlightOrderPresenter by calling the module's provideUserInfo on each
 * get. DaggerFlightComponent caches the result in a ScopedProvider for FlightOrderDetailActivity.
 */
package com.privalio.android.di.flight;

import com.privalio.android.user.api.FlightOrderPresenter;

import dagger.internal.Factory;

public final class FlightActivityModule_ProvideUserInfoFactory implements
    Factory<FlightOrderPresenter> {
  private final FlightActivityModule module;

  public FlightActivityModule_ProvideUserInfoFactory(FlightActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightOrderPresenter get() {
    FlightOrderPresenter provided = module.provideUserInfo();
    // A null from provideUserInfo is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightOrderPresenter> create(FlightActivityModule module) {
    return new FlightActivityModule_ProvideUserInfoFactory(module);
  }
}
