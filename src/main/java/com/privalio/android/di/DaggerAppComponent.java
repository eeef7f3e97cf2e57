/*
 * Implements AppComponent. A Builder must be given an AppModule before build, yet initialize sets
 * up no fields and inject applies the no-op injector to the application.
 */
package com.privalio.android.di;

import com.privalio.android.MiutripApplication;

import dagger.internal.MembersInjectors;

public final class DaggerAppComponent implements AppComponent {

  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }



  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
  }

  @Override
  public void inject(MiutripApplication application) {
    MembersInjectors.noOp().injectMembers(application);
  }

  public static final class Builder {
    private AppModule appModule;
  
    private Builder() {}
  
    public AppComponent build() {
      // build throws IllegalStateException when setAppModule was never called. No default is
      // created because AppModule's only constructor needs the application.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder setAppModule(AppModule appModule) {
      // Null is refused immediately with a NullPointerException naming the module.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }

}
