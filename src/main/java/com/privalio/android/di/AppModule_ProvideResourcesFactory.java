/*
 * Factory that gives Dagger the application's Resources by asking the AppModule on each get call
 * and refusing a null result.
 */
package com.privalio.android.di;

import android.content.res.Resources;

import dagger.internal.Factory;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public AppModule_ProvideResourcesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Resources get() {
    Resources provided = module.provideResources();
    // A null Resources object is never handed out; it is turned into a NullPointerException
    // instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Resources> create(AppModule module) {
    return new AppModule_ProvideResourcesFactory(module);
  }
}
