/*
 * Factory through which Dagger obtains an AccountService. Each get call delegates to
 * APIModule.provideApi and rejects a null result.
 */
package com.privalio.android.di;

import com.privalio.android.api.AccountService;

import dagger.internal.Factory;

public final class APIModule_ProvideApiFactory implements Factory<AccountService> {
  private final APIModule module;

  public APIModule_ProvideApiFactory(APIModule module) {
    // The assert is checked only when assertions are enabled; otherwise a null module surfaces at
    // the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountService get() {
    AccountService provided = module.provideApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountService> create(APIModule module) {
    return new APIModule_ProvideApiFactory(module);
  }
}
