/*
 * Factory through which Dagger obtains a FlightService. Each get calls
 * APIModule.provideFlightService, and DaggerFlightViewComponent wraps this factory in a scoped
 * provider.
 */
package com.privalio.android.di;

import com.privalio.android.api.FlightService;

import dagger.internal.Factory;

public final class APIModule_ProvideFlightServiceFactory implements Factory<FlightService> {
  private final APIModule module;

  public APIModule_ProvideFlightServiceFactory(APIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightService get() {
    FlightService provided = module.provideFlightService();
    // Null from the module becomes a NullPointerException because the provider method is not
    // marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightService> create(APIModule module) {
    return new APIModule_ProvideFlightServiceFactory(module);
  }
}
