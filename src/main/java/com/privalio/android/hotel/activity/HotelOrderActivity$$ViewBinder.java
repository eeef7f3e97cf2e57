/*
 * Connects HotelOrderActivity's annotated fields and click methods to views through a Finder,
 * which is how ButterKnife.bind in the activity's onCreate takes effect. For each id, bind looks
 * up the view as required, casts it to the field's type where the field is more specific than
 * View, and attaches a listener object to each clickable view. The description strings name the
 * field or method concerned and are used in the error raised when a view is missing or has the
 * wrong type. unbind nulls the same eighteen fields afterwards but leaves the click listeners
 * attached to the views.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

/**
 * Generic over T so that any subclass of the activity can be bound with the same code.
 */
public class HotelOrderActivity$$ViewBinder<T extends HotelOrderActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // A single local variable is reused for every lookup in turn.
    View view;
    // headerView and mCardLayout are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.top_view, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.room_number, "field 'roomCountText'");
    // castView checks that the found view fits the field's declared type and names the field in
    // the error when it does not.
    target.roomCountText = finder.castView(view, R.id.room_number, "field 'roomCountText'");
    view = finder.findRequiredView(source, R.id.hotel_time, "field 'mArrivalTime'");
    target.mArrivalTime = finder.castView(view, R.id.hotel_time, "field 'mArrivalTime'");
    view = finder.findRequiredView(source, R.id.passenger_list, "field 'mPassengerList'");
    target.mPassengerList = finder.castView(view, R.id.passenger_list, "field 'mPassengerList'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'mContactPhone'");
    target.mContactPhone = finder.castView(view, R.id.contact_phone, "field 'mContactPhone'");
    view = finder.findRequiredView(source, R.id.travel_goal_view, "field 'mTvTripPurpose'");
    target.mTvTripPurpose = finder.castView(view, R.id.travel_goal_view, "field 'mTvTripPurpose'");
    view = finder.findRequiredView(source, R.id.hotel_card_view, "field 'mCardLayout'");
    target.mCardLayout = view;
    view = finder.findRequiredView(source, R.id.guarantee_rule, "field 'guaranteeText'");
    target.guaranteeText = finder.castView(view, R.id.guarantee_rule, "field 'guaranteeText'");
    view = finder.findRequiredView(source, R.id.spinner_bank, "field 'mSpinnerBank'");
    target.mSpinnerBank = finder.castView(view, R.id.spinner_bank, "field 'mSpinnerBank'");
    view = finder.findRequiredView(source, R.id.card_number_text, "field 'mCardNumber'");
    target.mCardNumber = finder.castView(view, R.id.card_number_text, "field 'mCardNumber'");
    view = finder.findRequiredView(source, R.id.validity_text, "field 'mValidityDate'");
    target.mValidityDate = finder.castView(view, R.id.validity_text, "field 'mValidityDate'");
    view = finder.findRequiredView(source, R.id.cvv_text, "field 'mCvv'");
    target.mCvv = finder.castView(view, R.id.cvv_text, "field 'mCvv'");
    view = finder.findRequiredView(source, R.id.card_holder_name, "field 'mHolderName'");
    target.mHolderName = finder.castView(view, R.id.card_holder_name, "field 'mHolderName'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.amount_price, "field 'mGuaranteeAmount'");
    target.mGuaranteeAmount = finder.castView(view, R.id.amount_price, "field 'mGuaranteeAmount'");
    view = finder.findRequiredView(source, R.id.check_approval_tips, "field 'checkApprovalTips'");
    target.checkApprovalTips = finder.castView(view, R.id.check_approval_tips, "field 'checkApprovalTips'");
    // The submit button is both a bound field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mButton' and method 'submit6'");
    target.mButton = finder.castView(view, R.id.submit_btn, "field 'mButton'");
    // Each listener object receives the binder and the target activity, so taps are delivered to
    // that activity instance.
    view.setOnClickListener(new OrderSubmit6Listener(this, target));
    // These five ids, like travel_goal_layout below, are click targets only and assign no field.
    view = finder.findRequiredView(source, R.id.room_num, "method 'submit1'");
    view.setOnClickListener(new OrderSubmit1Listener(this, target));
    view = finder.findRequiredView(source, R.id.time_layout, "method 'submit2'");
    view.setOnClickListener(new OrderSubmit2Listener(this, target));
    view = finder.findRequiredView(source, R.id.validity_layout, "method 'submit3'");
    view.setOnClickListener(new OrderSubmit3Listener(this, target));
    view = finder.findRequiredView(source, R.id.passenger_hint, "method 'submit4'");
    view.setOnClickListener(new OrderSubmit4Listener(this, target));
    view = finder.findRequiredView(source, R.id.call_service, "method 'submit5'");
    view.setOnClickListener(new OrderSubmit5Listener(this, target));
    view = finder.findRequiredView(source, R.id.travel_goal_layout, "method 'selectPurpose'");
    view.setOnClickListener(new OrderPurposeClickListener(this, target));
  }

  /**
   * Only fields are cleared here; listeners attached during bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.roomCountText = null;
    target.mArrivalTime = null;
    target.mPassengerList = null;
    target.mContactName = null;
    target.mContactPhone = null;
    target.mTvTripPurpose = null;
    target.mCardLayout = null;
    target.guaranteeText = null;
    target.mSpinnerBank = null;
    target.mCardNumber = null;
    target.mValidityDate = null;
    target.mCvv = null;
    target.mHolderName = null;
    target.mTotalPrice = null;
    target.mGuaranteeAmount = null;
    target.checkApprovalTips = null;
    target.mButton = null;
  }
}
