/*
 * Injects FlightFillOrderActivity for Dagger: it first runs the BaseActivity injector on the
 * instance, then sets orderService from the FillOrderPresenter provider.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.BaseActivity;
import com.privalio.android.flight.order.FillOrderPresenter;

import javax.inject.Provider;

public final class FlightFillOrderActivity_MembersInjector implements dagger.MembersInjector<FlightFillOrderActivity> {

  private final dagger.MembersInjector<BaseActivity> baseInjector;
  private final Provider<FillOrderPresenter> presenterProvider;
	
	public FlightFillOrderActivity_MembersInjector(
      dagger.MembersInjector<BaseActivity> baseInjector,
      Provider<FillOrderPresenter> presenterProvider) {  
    // These asserts only fire when assertions are enabled; otherwise a null argument surfaces
    // later, as a NullPointerException during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FlightFillOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so BaseActivity's fields are set before the subclass field.
    baseInjector.injectMembers(instance);  
    // Each injection calls get() again; whether that yields a fresh presenter depends on how the
    // provider is scoped.
    instance.orderService = presenterProvider.get();
  }

  public static dagger.MembersInjector<FlightFillOrderActivity> create(
      dagger.MembersInjector<BaseActivity> baseInjector,
      Provider<FillOrderPresenter> presenterProvider) { 
    return new FlightFillOrderActivity_MembersInjector(baseInjector,
        presenterProvider);  
  }  
}
