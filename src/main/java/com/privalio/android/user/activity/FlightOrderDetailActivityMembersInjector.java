/*
 * Dagger members injector for FlightOrderDetailActivity: injectMembers first runs the BaseActivity
 * injector on the instance, then sets the presenter field from the presenter Provider. The static
 * create method is the factory entry point and wraps the same two dependencies in a new injector.
 */
package com.privalio.android.user.activity;

import com.privalio.android.BaseActivity;
import com.privalio.android.user.api.FlightOrderPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FlightOrderDetailActivityMembersInjector
		implements MembersInjector<FlightOrderDetailActivity> {
	private final MembersInjector<BaseActivity> baseInjector;
	private final Provider<FlightOrderPresenter> presenterProvider;

	public FlightOrderDetailActivityMembersInjector(MembersInjector<BaseActivity> baseBinder,
			Provider<FlightOrderPresenter> presenterProvider) {
		// These null checks only run when the JVM has assertions enabled; otherwise a null
		// dependency is stored and only fails once injectMembers uses it.
		assert (baseBinder != null);
		this.baseInjector = baseBinder;
		assert (presenterProvider != null);
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(FlightOrderDetailActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.baseInjector.injectMembers(instance);
			instance.presenter = this.presenterProvider.get();
		}
	}

	public static MembersInjector<FlightOrderDetailActivity> create(MembersInjector<BaseActivity> baseBinder,
			Provider<FlightOrderPresenter> presenterProvider) {
		return new FlightOrderDetailActivityMembersInjector(baseBinder, presenterProvider);
	}
}
