/*
 * Injects FlightListActivity for Dagger: BaseActivity members are injected first, then presenter
 * is set from the FlightSearchPresenter provider.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.BaseActivity;
import com.privalio.android.flight.order.FlightSearchPresenter;

import javax.inject.Provider;

public final class FlightListActivity_MembersInjector implements dagger.MembersInjector<FlightListActivity> {

  private final dagger.MembersInjector<BaseActivity> baseInjector;
  private final Provider<FlightSearchPresenter> presenterProvider;
	
	public FlightListActivity_MembersInjector(
      dagger.MembersInjector<BaseActivity> baseInjector,
      Provider<FlightSearchPresenter> presenterProvider) {  
    // The asserts run only with assertions enabled, so without them a null injector or provider
    // fails later, inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FlightListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection comes first, so inherited fields are in place before the subclass field is
    // set.
    baseInjector.injectMembers(instance);  
    // get() is called on every injection; whether the presenter is shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<FlightListActivity> create(
      dagger.MembersInjector<BaseActivity> baseInjector,
      Provider<FlightSearchPresenter> presenterProvider) { 
    return new FlightListActivity_MembersInjector(baseInjector,
        presenterProvider);  
  }  
}
