/*
 * Injects FlightSearchActivity for Dagger by running the BaseActivity injector and then filling
 * searchModel from the FlightCityDatePresenter provider.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.BaseActivity;
import com.privalio.android.flight.order.FlightCityDatePresenter;

import javax.inject.Provider;

public final class FlightSearchActivity_MembersInjector implements dagger.MembersInjector<FlightSearchActivity> {

  private final dagger.MembersInjector<BaseActivity> baseInjector;
  private final Provider<FlightCityDatePresenter> presenterProvider;
	
	public FlightSearchActivity_MembersInjector(
      dagger.MembersInjector<BaseActivity> baseInjector,
      Provider<FlightCityDatePresenter> presenterProvider) {  
    // These checks act only when assertions are enabled; otherwise a null argument shows up at
    // injection time instead.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FlightSearchActivity instance) {
    // A null instance is rejected with a NullPointerException before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);  
    // searchModel gets whatever get() returns on this call, so sharing across activities depends
    // on the provider's scope.
    instance.searchModel = presenterProvider.get();
  }

  public static dagger.MembersInjector<FlightSearchActivity> create(
      dagger.MembersInjector<BaseActivity> baseInjector,
      Provider<FlightCityDatePresenter> presenterProvider) { 
    return new FlightSearchActivity_MembersInjector(baseInjector,
        presenterProvider);  
  }  
}
