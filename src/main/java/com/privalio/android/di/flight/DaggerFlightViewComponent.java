/*
 * Implements DataModel by wiring presenters and one activity to shared objects. FlightFilter and
 * FlightDynamicSearchModel come from scoped providers on FlightViewModule, and FlightService comes
 * from a scoped provider on APIModule. A base injector for BaseFlightPresenter supplies the filter
 * and the search model, and each presenter injector either delegates to it or combines it with one
 * more dependency. Within one component instance, each of those three objects is created once and
 * shared by all injections.
 */
package com.privalio.android.di.flight;

import com.privalio.android.api.FlightService;
import com.privalio.android.common.SelectPolicyActivity;
import com.privalio.android.common.SelectPolicyActivityMembersInjector;
import com.privalio.android.di.APIModule;
import com.privalio.android.di.APIModule_ProvideFlightServiceFactory;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.flight.model.FlightDynamicSearchModel;
import com.privalio.android.flight.order.BaseFlightPresenter;
import com.privalio.android.flight.order.FillOrderPresenter;
import com.privalio.android.flight.order.FlightCityDatePresenter;
import com.privalio.android.flight.order.FlightDateLabelMembersInjector;
import com.privalio.android.flight.order.FlightDateLabelPresenter;
import com.privalio.android.flight.order.FlightDynamicPresenter;
import com.privalio.android.flight.order.FlightMembersInjector;
import com.privalio.android.flight.order.FlightSearchPresenter;
import com.privalio.android.flight.order.PresenterMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerFlightViewComponent implements DataModel {
  private MembersInjector<FlightDateLabelPresenter> 
      dateLabelPresenterInjector;
  
  private MembersInjector<SelectPolicyActivity> 
      selectPolicyInjector;
  
  private MembersInjector<FlightDynamicPresenter> dynamicPresenterInjector;
  
  private MembersInjector<BaseFlightPresenter> 
      flightInjector;
  
  private Provider<FlightDynamicSearchModel> flightOrderModelProvider;
  
  private MembersInjector<FlightSearchPresenter> searchPresenterInjector;
  
  private Provider<FlightFilter> flightFilterProvider;
  
  private Provider<FlightService> flightServiceProvider;
  
  private MembersInjector<FillOrderPresenter> fillOrderPresenterInjector;
  
  private MembersInjector<FlightCityDatePresenter> 
      cityDatePresenterInjector;

  /**
   * initialize runs inside the constructor, so all providers and injectors are ready before any
   * inject call.
   */
  private DaggerFlightViewComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Returns a new DaggerFlightViewComponent built with all of the module's state reset to the default.
   */
  public static DataModel create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // flightFilterProvider is built first because both the base presenter injector and the
    // SelectPolicyActivity injector depend on it.
    this.flightFilterProvider = ScopedProvider.create(FlightViewModule_ProvideFlightFilterFactory
        .create(builder.flightViewModule));
    this.flightOrderModelProvider = ScopedProvider.create(FlightViewModule_ProvideFlightOrderModelFactory
        .create(builder.flightViewModule));
    // flightInjector has to exist before the following lines, which either delegate to it or wrap
    // it.
    this.flightInjector =
        PresenterMembersInjector.create(flightFilterProvider, flightOrderModelProvider);
    // delegatingTo reuses the base injector unchanged, so the city date, fill order and dynamic
    // presenters receive only the filter and the search model.
    this.cityDatePresenterInjector = MembersInjectors.delegatingTo(flightInjector);
    this.flightServiceProvider = ScopedProvider.create(APIModule_ProvideFlightServiceFactory
        .create(builder.aPIModule));
    // The search presenter's injector combines the base injector with the scoped FlightService
    // provider.
    this.searchPresenterInjector = FlightMembersInjector.create(flightInjector, flightServiceProvider);
    this.fillOrderPresenterInjector = MembersInjectors.delegatingTo(flightInjector);
    // The date label injector is passed the same search model provider the base injector uses, so
    // both refer to one FlightDynamicSearchModel instance.
    this.dateLabelPresenterInjector = FlightDateLabelMembersInjector.create(
            flightInjector, flightOrderModelProvider);
    this.dynamicPresenterInjector = MembersInjectors.delegatingTo(flightInjector);
    // SelectPolicyActivity starts from the no-op injector and receives only the shared
    // FlightFilter, the same instance the presenters hold.
    this.selectPolicyInjector = SelectPolicyActivityMembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), flightFilterProvider); }

  @Override
  public void inject(SelectPolicyActivity activity) {
    selectPolicyInjector.injectMembers(activity);
  }

  @Override
  public void inject(FlightCityDatePresenter presenter) {
    cityDatePresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FlightDynamicPresenter presenter) {
    dynamicPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(com.privalio.android.user.api.FlightOrderPresenter flightOrderModel) {
    // The no-op injector leaves a FlightOrderPresenter untouched.
    MembersInjectors.noOp().injectMembers(flightOrderModel);
  }

  @Override
  public void inject(FlightDateLabelPresenter presenter) {
    dateLabelPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FillOrderPresenter presenter) {
    fillOrderPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FlightSearchPresenter presenter) {
    searchPresenterInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private FlightViewModule flightViewModule;
  
    private APIModule aPIModule;
  
    private Builder() {}
  
    /**
     * Both modules fall back to new default instances, which is why create() works without any
     * setup.
     */
    public DataModel build() {
      if (flightViewModule == null) {
        this.flightViewModule = new FlightViewModule();
      }
      if (aPIModule == null) {
        this.aPIModule = new APIModule();
      }
      return new DaggerFlightViewComponent(this);
    }
  
    public Builder setFlightViewModule(FlightViewModule flightViewModule) {
      if (flightViewModule == null) {
        throw new NullPointerException("flightViewModule");
      }
      this.flightViewModule = flightViewModule;
      return this;
    }
  
    /**
     * A caller-supplied APIModule replaces the default and so changes where the shared
     * FlightService is built. Null is rejected.
     */
    public Builder setApiModule(APIModule aPIModule) {
      if (aPIModule == null) {
        throw new NullPointerException("aPIModule");
      }
      this.aPIModule = aPIModule;
      return this;
    }
  }

}
