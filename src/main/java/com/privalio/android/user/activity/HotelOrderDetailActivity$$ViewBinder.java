/*
 * Assigns every view field of HotelOrderDetailActivity by resource id, and wires four of those
 * views to click methods of the activity. ButterKnife.bind calls bind with the activity as both
 * target and source. Each lookup goes through the Finder, so the same code works for any root the
 * Finder can search. unbind clears the same fields afterwards. Any method whose field is assigned
 * here must stay non-private, or this class cannot reach it.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privalio.android.R;

/**
 * ButterKnife finds this class by the target class name plus the $$ViewBinder suffix. Renaming the
 * activity or moving it to another package therefore needs this class to follow.
 */
public class HotelOrderDetailActivity$$ViewBinder<T extends com.privalio.android.user.activity.HotelOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per ButterKnife.bind call, after setContentView has built the layout. Every lookup
   * is required, so a layout without one of these ids fails the whole bind. The quoted description
   * names the field in the exception message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type. A view whose class does not
    // match, such as a non-TextView under order_id, fails here with the field description rather
    // than later with a bare ClassCastException.
    target.mTvOrderNumber = finder.castView((View) finder.findRequiredView(source, R.id.order_id, "field 'mTvOrderNumber'"), R.id.order_id, "field 'mTvOrderNumber'");
    target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.status, "field 'mTvStatus'"), R.id.status, "field 'mTvStatus'");
    target.mTvOrderAmount = finder.castView((View) finder.findRequiredView(source, R.id.order_amount, "field 'mTvOrderAmount'"), R.id.order_amount, "field 'mTvOrderAmount'");
    target.mTvHotelName = finder.castView((View) finder.findRequiredView(source, R.id.hotel_name, "field 'mTvHotelName'"), R.id.hotel_name, "field 'mTvHotelName'");
    target.mTvHotelTime = finder.castView((View) finder.findRequiredView(source, R.id.hotel_time, "field 'mTvHotelTime'"), R.id.hotel_time, "field 'mTvHotelTime'");
    target.mTvCheckDate = finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'mTvCheckDate'"), R.id.date, "field 'mTvCheckDate'");
    target.mTvNights = finder.castView((View) finder.findRequiredView(source, R.id.nights, "field 'mTvNights'"), R.id.nights, "field 'mTvNights'");
    target.mTvRoomName = finder.castView((View) finder.findRequiredView(source, R.id.room_name, "field 'mTvRoomName'"), R.id.room_name, "field 'mTvRoomName'");
    target.mTvRoomNum = finder.castView((View) finder.findRequiredView(source, R.id.room_number, "field 'mTvRoomNum'"), R.id.room_number, "field 'mTvRoomNum'");
    target.mTvContactText = finder.castView((View) finder.findRequiredView(source, R.id.contactor, "field 'mTvContactText'"), R.id.contactor, "field 'mTvContactText'");
    target.mTvContactorMobile = finder.castView((View) finder.findRequiredView(source, R.id.contactor_mobile, "field 'mTvContactorMobile'"), R.id.contactor_mobile, "field 'mTvContactorMobile'");
    target.mTvServiceFee = finder.castView((View) finder.findRequiredView(source, R.id.service_fee_price, "field 'mTvServiceFee'"), R.id.service_fee_price, "field 'mTvServiceFee'");
    target.mTvOrderCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.order_create_date, "field 'mTvOrderCreateTime'"), R.id.order_create_date, "field 'mTvOrderCreateTime'");
    target.mTvArriveTime = finder.castView((View) finder.findRequiredView(source, R.id.arrive_time, "field 'mTvArriveTime'"), R.id.arrive_time, "field 'mTvArriveTime'");
    target.mTvsinglePriceDay = finder.castView((View) finder.findRequiredView(source, R.id.single_price, "field 'mTvsinglePriceDay'"), R.id.single_price, "field 'mTvsinglePriceDay'");
    target.mTvHotelAddress = finder.castView((View) finder.findRequiredView(source, R.id.hotel_address, "field 'mTvHotelAddress'"), R.id.hotel_address, "field 'mTvHotelAddress'");
    target.mTvReasonPrice = finder.castView((View) finder.findRequiredView(source, R.id.reason_price, "field 'mTvReasonPrice'"), R.id.reason_price, "field 'mTvReasonPrice'");
    // The same lookup is shared by a field and a click method, so the description names both. The
    // lookup is stored in the reused local view so the listener can be attached to the same
    // instance. mVHotel is a plain View, so no cast is needed.
    view = (View) finder.findRequiredView(source, R.id.hotel_layout, "field 'mVHotel' and method 'toDetailPage'");
    target.mVHotel = view;
    // DebouncingOnClickListener is ButterKnife's listener that suppresses rapid repeat clicks, so
    // a double tap does not open the hotel page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // toDetailPage takes no arguments, so the clicked view p0 is ignored.
        target.toDetailPage();
      }
    });
    // The pay button uses the same shared-lookup pattern. Its cast result goes into the field,
    // while the uncast view receives the listener.
    view = (View) finder.findRequiredView(source, R.id.pay_btn, "field 'mVPayBtn' and method 'payHotel'");
    target.mVPayBtn = finder.castView(view, R.id.pay_btn, "field 'mVPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // payHotel declares a View parameter, so the clicked view is passed on. castParam checks
        // its type and, on mismatch, reports argument 0 of doClick against parameter 0 of
        // payHotel. payHotel reads the order from this view's tag.
        target.payHotel(finder.<View>castParam(p0, "doClick", 0, "payHotel", 0));
      }
    });
    // The cancel button is bound like the pay button, but cancelHotel takes no parameter, so
    // nothing is forwarded.
    view = (View) finder.findRequiredView(source, R.id.cancel_btn, "field 'mVCancelBtn' and method 'cancelHotel'");
    target.mVCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mVCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancelHotel();
      }
    });
    // mViewnull is declared as View, so the found view is assigned without castView.
    target.mViewnull = (View) finder.findRequiredView(source, R.id.null_view, "field 'mViewnull'");
    // The consumer, cost, state, user info, reason and service fee containers below are looked up
    // in the same way. Their casts must match LinearLayout or RelativeLayout as declared in the
    // activity.
    target.mLayoutConsumerList = finder.castView((View) finder.findRequiredView(source, R.id.consumer_list, "field 'mLayoutConsumerList'"), R.id.consumer_list, "field 'mLayoutConsumerList'");
    target.mLayoutCost = finder.castView((View) finder.findRequiredView(source, R.id.hotle_cost_layout, "field 'mLayoutCost'"), R.id.hotle_cost_layout, "field 'mLayoutCost'");
    target.mLayoutState = finder.castView((View) finder.findRequiredView(source, R.id.hotel_state_layout, "field 'mLayoutState'"), R.id.hotel_state_layout, "field 'mLayoutState'");
    target.mLayoutUserInfo = finder.castView((View) finder.findRequiredView(source, R.id.hotel_user_info_layout, "field 'mLayoutUserInfo'"), R.id.hotel_user_info_layout, "field 'mLayoutUserInfo'");
    target.mLayoutReason = finder.castView((View) finder.findRequiredView(source, R.id.reason_layout, "field 'mLayoutReason'"), R.id.reason_layout, "field 'mLayoutReason'");
    target.mLayoutServiceFee = finder.castView((View) finder.findRequiredView(source, R.id.service_fee_layout, "field 'mLayoutServiceFee'"), R.id.service_fee_layout, "field 'mLayoutServiceFee'");
    target.remarkOne = finder.castView((View) finder.findRequiredView(source, R.id.remarkOne, "field 'remarkOne'"), R.id.remarkOne, "field 'remarkOne'");
    target.remarkTwo = finder.castView((View) finder.findRequiredView(source, R.id.remarkTwo, "field 'remarkTwo'"), R.id.remarkTwo, "field 'remarkTwo'");
    target.remarkThree = finder.castView((View) finder.findRequiredView(source, R.id.remarkThree, "field 'remarkThree'"), R.id.remarkThree, "field 'remarkThree'");
    // remarkView is cast to ZDepthShadowLayout, so the layout must use that widget class for
    // remark_view.
    target.remarkView = finder.castView((View) finder.findRequiredView(source, R.id.remark_view, "field 'remarkView'"), R.id.remark_view, "field 'remarkView'");
    // The hotel phone row carries both a field and the submit4 click handler.
    view = (View) finder.findRequiredView(source, R.id.hotel_phone_layout, "field 'mHotelPhoneLayout' and method 'submit4'");
    target.mHotelPhoneLayout = finder.castView(view, R.id.hotel_phone_layout, "field 'mHotelPhoneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit4();
      }
    });
    target.mPhoneNumberText = finder.castView((View) finder.findRequiredView(source, R.id.phone_number_view, "field 'mPhoneNumberText'"), R.id.phone_number_view, "field 'mPhoneNumberText'");
    target.remarkTitleOne = finder.castView((View) finder.findRequiredView(source, R.id.remarkTitle_one, "field 'remarkTitleOne'"), R.id.remarkTitle_one, "field 'remarkTitleOne'");
    target.remarkTitleTwo = finder.castView((View) finder.findRequiredView(source, R.id.remarkTitle_two, "field 'remarkTitleTwo'"), R.id.remarkTitle_two, "field 'remarkTitleTwo'");
    target.remarkTitleThree = finder.castView((View) finder.findRequiredView(source, R.id.remarkTitle_three, "field 'remarkTitleThree'"), R.id.remarkTitle_three, "field 'remarkTitleThree'");
    // swipeRefreshLayout must be bound before onCreate registers the activity as its refresh
    // listener. That holds because onCreate calls ButterKnife.bind first.
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.phoneLayout = finder.castView((View) finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'"), R.id.phone_layout, "field 'phoneLayout'");
    target.travelReasonLayout = finder.castView((View) finder.findRequiredView(source, R.id.travel_reason_layout, "field 'travelReasonLayout'"), R.id.travel_reason_layout, "field 'travelReasonLayout'");
    target.travelReasonText = finder.castView((View) finder.findRequiredView(source, R.id.travel_reason_text, "field 'travelReasonText'"), R.id.travel_reason_text, "field 'travelReasonText'");
    target.travelRemarkLayout = finder.castView((View) finder.findRequiredView(source, R.id.travel_remark_layout, "field 'travelRemarkLayout'"), R.id.travel_remark_layout, "field 'travelRemarkLayout'");
    target.travelRemarkText = finder.castView((View) finder.findRequiredView(source, R.id.travel_remark_text, "field 'travelRemarkText'"), R.id.travel_remark_text, "field 'travelRemarkText'");
  }

  /**
   * Sets each field assigned in bind back to null, so the activity stops holding view references
   * once unbound. The click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    // The order follows bind. A field added there needs a matching line here, or it keeps its view
    // after unbind.
    target.mTvOrderNumber = null;
    target.mTvStatus = null;
    target.mTvOrderAmount = null;
    target.mTvHotelName = null;
    target.mTvHotelTime = null;
    target.mTvCheckDate = null;
    target.mTvNights = null;
    target.mTvRoomName = null;
    target.mTvRoomNum = null;
    target.mTvContactText = null;
    target.mTvContactorMobile = null;
    target.mTvServiceFee = null;
    target.mTvOrderCreateTime = null;
    target.mTvArriveTime = null;
    target.mTvsinglePriceDay = null;
    target.mTvHotelAddress = null;
    target.mTvReasonPrice = null;
    target.mVHotel = null;
    target.mVPayBtn = null;
    target.mVCancelBtn = null;
    target.mViewnull = null;
    target.mLayoutConsumerList = null;
    target.mLayoutCost = null;
    target.mLayoutState = null;
    target.mLayoutUserInfo = null;
    target.mLayoutReason = null;
    target.mLayoutServiceFee = null;
    target.remarkOne = null;
    target.remarkTwo = null;
    target.remarkThree = null;
    target.remarkView = null;
    target.mHotelPhoneLayout = null;
    target.mPhoneNumberText = null;
    target.remarkTitleOne = null;
    target.remarkTitleTwo = null;
    target.remarkTitleThree = null;
    target.swipeRefreshLayout = null;
    target.phoneLayout = null;
    target.travelReasonLayout = null;
    target.travelReasonText = null;
    target.travelRemarkLayout = null;
    target.travelRemarkText = null;
  }
}
