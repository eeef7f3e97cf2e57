/*
 * Factory that gives Dagger the application instance held by an AppModule. Every get returns that
 * same object and throws NullPointerException if it is null.
 */
package com.privalio.android.di;

import com.privalio.android.MiutripApplication;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationFactory implements Factory<MiutripApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    // A null module is caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MiutripApplication get() {
    MiutripApplication provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MiutripApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
