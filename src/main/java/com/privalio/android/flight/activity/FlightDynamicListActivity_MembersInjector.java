/*
 * A Dagger members injector for FlightDynamicListActivity. It first runs the BaseActivity injector
 * on the instance, then sets the instance's presenter from the provider. The static create method
 * builds it from those two dependencies.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.BaseActivity;
import com.privalio.android.flight.order.FlightDynamicPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FlightDynamicListActivity_MembersInjector
    implements MembersInjector<FlightDynamicListActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<FlightDynamicPresenter> modelProvider;

  public FlightDynamicListActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<FlightDynamicPresenter> modelProvider) {
    // These asserts reject null only when JVM assertions are enabled. Otherwise a null dependency
    // fails later, at injection time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(FlightDynamicListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so inherited fields are set before the subclass field.
    baseInjector.injectMembers(instance);
    // The provider is asked on every injection, so each instance gets whatever the provider yields
    // at that moment.
    instance.presenter = modelProvider.get();
  }

  public static MembersInjector<FlightDynamicListActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<FlightDynamicPresenter> modelProvider) {
    return new FlightDynamicListActivity_MembersInjector(baseInjector, modelProvider);
  }
}
