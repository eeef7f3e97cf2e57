/*
 * Copies the parking order screen's views into the activity's fields and attaches its click
 * handlers, as ButterKnife.bind(this) in onCreate asks it to. Each id is found under source with
 * findRequiredView, which throws if the id is missing, so the layout must hold every one. Views
 * that back a field are cast to that field's type. Three buttons (cancel, take car, pick car now)
 * are both stored and clicked, so one lookup serves both. Seven more ids only get a listener built
 * with this binder and the target. unbind clears the ten fields and leaves the listeners on their
 * views.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class ParkOrderDetailActivity$$ViewBinder<T extends ParkOrderDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'mTbToolbarLayout'");
    // The toolbar area is stored as a plain View, so it needs no cast.
    target.mTbToolbarLayout = view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.park_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.park_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.pick_time_text, "field 'mTvGetCarTime'");
    target.mTvGetCarTime = finder.castView(view, R.id.pick_time_text, "field 'mTvGetCarTime'");
    view = finder.findRequiredView(source, R.id.park_driver_name, "field 'mTvParkDriver'");
    target.mTvParkDriver = finder.castView(view, R.id.park_driver_name, "field 'mTvParkDriver'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'mTvGetDriver'");
    target.mTvGetDriver = finder.castView(view, R.id.driver_name, "field 'mTvGetDriver'");
    view = finder.findRequiredView(source, R.id.get_car_password, "field 'mTvPassword'");
    target.mTvPassword = finder.castView(view, R.id.get_car_password, "field 'mTvPassword'");
    // The message names both the field and the method, because this single lookup feeds both.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mPbCancelBtn' and method 'cancelBtn'");
    target.mPbCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mPbCancelBtn'");
    view.setOnClickListener(new CancelBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.now_get_car, "field 'mPbTakeCar' and method 'takeCar'");
    target.mPbTakeCar = finder.castView(view, R.id.now_get_car, "field 'mPbTakeCar'");
    view.setOnClickListener(new TakeCarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.promptly_get_car, "field 'mPbPickCarNow' and method 'pickCarNow'");
    target.mPbPickCarNow = finder.castView(view, R.id.promptly_get_car, "field 'mPbPickCarNow'");
    view.setOnClickListener(new PickCarNowClickListener(this, target));
    // contact_park_driver leads to callParkDriver, which dials the pick member's mobile.
    view = finder.findRequiredView(source, R.id.contact_park_driver, "method 'callParkDriver'");
    view.setOnClickListener(new CallParkDriverClickListener(this, target));
    // The id park_driver_phone leads to callGetDriver, which dials the return member's mobile, not
    // the park driver's.
    view = finder.findRequiredView(source, R.id.park_driver_phone, "method 'callGetDriver'");
    view.setOnClickListener(new CallGetDriverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.service_phone, "method 'callService'");
    view.setOnClickListener(new CallServiceClickListener(this, target));
    // getCallService only calls callService, so call_service and service_phone open the same
    // confirm dialog.
    view = finder.findRequiredView(source, R.id.call_service, "method 'getCallService'");
    view.setOnClickListener(new GetCallServiceClickListener(this, target));
    // image shows the car's front photo, and image_view shows its dashboard photo.
    view = finder.findRequiredView(source, R.id.image, "method 'carFrontPhoto'");
    view.setOnClickListener(new CarFrontPhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.image_view, "method 'carDashboardPhoto'");
    view.setOnClickListener(new CarDashboardPhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  /**
   * Clears the ten view fields; the seven listener-only ids have no field to clear.
   */
  @Override public void unbind(T target) {
    target.mTbToolbarLayout = null;
    target.mListView = null;
    target.mTvOrderStatus = null;
    target.mTvGetCarTime = null;
    target.mTvParkDriver = null;
    target.mTvGetDriver = null;
    target.mTvPassword = null;
    target.mPbCancelBtn = null;
    target.mPbTakeCar = null;
    target.mPbPickCarNow = null;
  }
}
