/*
 * A Dagger members injector for FlightDynamicActivity. It first runs the BaseActivity injector on
 * the instance, then sets the instance's dateLabelPresenter from the provider. The static create
 * method builds it from those two dependencies.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.BaseActivity;
import com.privalio.android.flight.order.FlightDateLabelPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FlightDynamicActivity_MembersInjector
    implements MembersInjector<FlightDynamicActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<FlightDateLabelPresenter> modelProvider;

  public FlightDynamicActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<FlightDateLabelPresenter> modelProvider) {
    // These asserts reject null only when JVM assertions are enabled. Otherwise a null dependency
    // fails later, at injection time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(FlightDynamicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so inherited fields are set before the subclass field.
    baseInjector.injectMembers(instance);
    // The provider is asked on every injection, so each instance gets whatever the provider yields
    // at that moment.
    instance.dateLabelPresenter = modelProvider.get();
  }

  public static MembersInjector<FlightDynamicActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<FlightDateLabelPresenter> modelProvider) {
    return new FlightDynamicActivity_MembersInjector(baseInjector, modelProvider);
  }
}
