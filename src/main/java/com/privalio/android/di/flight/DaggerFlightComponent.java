/*
 * Builds the Dagger FlightComponent. Each of six activities gets a members injector tied to a
 * scoped provider of one presenter from FlightActivityModule. A scoped provider creates its
 * presenter on the first request and returns that same object afterwards for this component
 * instance, so repeated injections through one component share it. The Builder supplies a default
 * FlightActivityModule when none is set.
 */
package com.privalio.android.di.flight;

import com.privalio.android.flight.activity.FlightDynamicActivity;
import com.privalio.android.flight.activity.FlightDynamicActivity_MembersInjector;
import com.privalio.android.flight.activity.FlightDynamicListActivity;
import com.privalio.android.flight.activity.FlightDynamicListActivity_MembersInjector;
import com.privalio.android.flight.activity.FlightFillOrderActivity;
import com.privalio.android.flight.activity.FlightFillOrderActivity_MembersInjector;
import com.privalio.android.flight.activity.FlightListActivity;
import com.privalio.android.flight.activity.FlightListActivity_MembersInjector;
import com.privalio.android.flight.activity.FlightSearchActivity;
import com.privalio.android.flight.activity.FlightSearchActivity_MembersInjector;
import com.privalio.android.flight.order.FillOrderPresenter;
import com.privalio.android.flight.order.FlightCityDatePresenter;
import com.privalio.android.flight.order.FlightDateLabelPresenter;
import com.privalio.android.flight.order.FlightDynamicPresenter;
import com.privalio.android.flight.order.FlightSearchPresenter;
import com.privalio.android.user.activity.FlightOrderDetailActivity;
import com.privalio.android.user.activity.FlightOrderDetailActivityMembersInjector;
import com.privalio.android.user.api.FlightOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerFlightComponent implements FlightComponent {
  /**
   * All the provider fields here are scoped: the first get reaches the module factory, and later
   * gets return the cached presenter.
   */
  private Provider<FlightOrderPresenter> orderPresenterProvider;
  
  private MembersInjector<FlightOrderDetailActivity> 
      flightOrderDetailInjector;
  
  private Provider<FlightDynamicPresenter> dynamicPresenterProvider;
  
  private MembersInjector<FlightDynamicActivity> 
      flightDynamicInjector;
  
  private Provider<FlightDateLabelPresenter> dateLabelPresenterProvider;
  
  private MembersInjector<FlightSearchActivity> flightSearchInjector;
  
  private Provider<FlightCityDatePresenter> cityDatePresenterProvider;
  
  private MembersInjector<FlightDynamicListActivity> 
      flightDynamicListInjector;
  
  private Provider<FlightSearchPresenter> searchPresenterProvider;
  
  private MembersInjector<FlightListActivity> flightListInjector;
  
  private Provider<FillOrderPresenter> fillOrderPresenterProvider;
  
  private MembersInjector<FlightFillOrderActivity> 
      flightFillOrderInjector;

  /**
   * The constructor runs initialize at once, so every injector field is set before any inject call
   * can happen.
   */
  private DaggerFlightComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Returns a new DaggerFlightComponent built with all of the module's state reset to the default.
   */
  public static FlightComponent create() {  
    // Same as builder().build() with no module set, which means a fresh default
    // FlightActivityModule.
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each provider is created just before the injector that consumes it. The pairings do not
    // follow the names: FlightSearchActivity receives FlightCityDatePresenter, FlightListActivity
    // receives FlightSearchPresenter, FlightFillOrderActivity receives FillOrderPresenter,
    // FlightOrderDetailActivity receives FlightOrderPresenter, FlightDynamicActivity receives
    // FlightDateLabelPresenter and FlightDynamicListActivity receives FlightDynamicPresenter.
    this.cityDatePresenterProvider = ScopedProvider.create(FlightActivityModule_ProvideFlightCityDatePresenterFactory
        .create(builder.flightActivityModule));
    // The first argument is the untyped no-op injector, cast raw so it fits the parameter type;
    // the presenter provider is the second argument.
    this.flightSearchInjector =
        FlightSearchActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), cityDatePresenterProvider);this.searchPresenterProvider = ScopedProvider.create(FlightActivityModule_ProvideFlightSearchPresenterFactory
        .create(builder.flightActivityModule));
    this.flightListInjector =
        FlightListActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), searchPresenterProvider);this.fillOrderPresenterProvider = ScopedProvider.create(FlightActivityModule_ProvideFillOrderPresenterFactory
        .create(builder.flightActivityModule));
    this.flightFillOrderInjector =
        FlightFillOrderActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), fillOrderPresenterProvider);this.orderPresenterProvider = ScopedProvider.create(FlightActivityModule_ProvideUserInfoFactory
        .create(builder.flightActivityModule));
    // FlightOrderDetailActivity is fed by the provider built from provideUserInfo, which yields a
    // FlightOrderPresenter.
    this.flightOrderDetailInjector =
        FlightOrderDetailActivityMembersInjector.create((MembersInjector) MembersInjectors.noOp(), orderPresenterProvider);this.dateLabelPresenterProvider = ScopedProvider.create(FlightActivityModule_ProvideFlightDateLabelPresenterFactory
        .create(builder.flightActivityModule));
    this.flightDynamicInjector =
        FlightDynamicActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), dateLabelPresenterProvider);this.dynamicPresenterProvider = ScopedProvider.create(FlightActivityModule_ProvideFlightDynamicPresenterFactory
        .create(builder.flightActivityModule));
    this.flightDynamicListInjector =
        FlightDynamicListActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), dynamicPresenterProvider); }

  /**
   * Each inject forwards to its matching injector. Injecting the same activity twice sets its
   * field again from the same scoped presenter.
   */
  @Override
  public void inject(FlightSearchActivity arg0) {
    flightSearchInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FlightListActivity arg0) {
    flightListInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FlightFillOrderActivity arg0) {
    flightFillOrderInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FlightOrderDetailActivity arg0) {
    flightOrderDetailInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FlightDynamicActivity arg0) {
    flightDynamicInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FlightDynamicListActivity arg0) {
    flightDynamicListInjector.injectMembers(arg0);
  }

  /**
   * The Builder holds the single module, which initialize reads once; the component keeps no
   * reference to it afterwards.
   */
  public static final class Builder {
    private FlightActivityModule flightActivityModule;
  
    private Builder() {}
  
    public FlightComponent build() {
      // A missing module is replaced with a new FlightActivityModule, whose constructor takes no
      // arguments.
      if (flightActivityModule == null) {
        this.flightActivityModule = new FlightActivityModule();
      }
      return new DaggerFlightComponent(this);
    }
  
    public Builder setFlightActivityModule(FlightActivityModule flightActivityModule) {
      // A null module is rejected with a NullPointerException naming the field.
      if (flightActivityModule == null) {
        throw new NullPointerException("flightActivityModule");
      }
      this.flightActivityModule = flightActivityModule;
      return this;
    }
  }

}
