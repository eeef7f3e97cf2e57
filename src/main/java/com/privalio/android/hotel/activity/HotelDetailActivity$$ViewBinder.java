/*
 * Connects the hotel detail screen's layout views to fields of a HotelDetailActivity and sends
 * clicks on five of them to its submit methods. bind looks up each required view by id, casts it
 * to the field's type where the field is not a plain View, and fills the field. On four views it
 * also sets a click listener. unbind clears the same fields once the screen no longer needs them.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class HotelDetailActivity$$ViewBinder<T extends HotelDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when a view is missing, and the quoted description is what its error
   * message names. castView converts the view to the type of the field it is stored in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remark_line, "field 'remarkLine'");
    target.remarkLine = view;
    view = finder.findRequiredView(source, R.id.remark, "field 'remarkText'");
    target.remarkText = finder.castView(view, R.id.remark, "field 'remarkText'");
    view = finder.findRequiredView(source, R.id.map_text, "field 'mapText'");
    target.mapText = finder.castView(view, R.id.map_text, "field 'mapText'");
    view = finder.findRequiredView(source, R.id.arriveAt_date, "field 'arriveAtDateTX'");
    target.arriveAtDateTX = finder.castView(view, R.id.arriveAt_date, "field 'arriveAtDateTX'");
    view = finder.findRequiredView(source, R.id.introduction_layout, "field 'introductionLayout' and method 'submit2'");
    target.introductionLayout = finder.castView(view, R.id.introduction_layout, "field 'introductionLayout'");
    // DebouncingOnClickListener drops quick repeat taps, so a double tap opens the introduction
    // page only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit2();
      }
    });
    view = finder.findRequiredView(source, R.id.room_layout, "field 'roomLinearLayout'");
    target.roomLinearLayout = finder.castView(view, R.id.room_layout, "field 'roomLinearLayout'");
    view = finder.findRequiredView(source, R.id.polic_data_layout, "field 'policyDataLayout'");
    target.policyDataLayout = finder.castView(view, R.id.polic_data_layout, "field 'policyDataLayout'");
    view = finder.findRequiredView(source, R.id.hotel_introduction_layout, "field 'hotelIntroductionLayout'");
    target.hotelIntroductionLayout = view;
    view = finder.findRequiredView(source, R.id.pic_pager, "field 'imageViewPager'");
    target.imageViewPager = finder.castView(view, R.id.pic_pager, "field 'imageViewPager'");
    view = finder.findRequiredView(source, R.id.phone_number_view, "field 'mPhoneNumberText'");
    target.mPhoneNumberText = finder.castView(view, R.id.phone_number_view, "field 'mPhoneNumberText'");
    // This one view both fills mHotelPhoneLayout and calls submit4 on click, so its layout type
    // and its click behaviour are bound together.
    view = finder.findRequiredView(source, R.id.hotel_phone_layout, "field 'mHotelPhoneLayout' and method 'submit4'");
    target.mHotelPhoneLayout = finder.castView(view, R.id.hotel_phone_layout, "field 'mHotelPhoneLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit4();
      }
    });
    // map_layout and hotelDate_edit have no field, so only their click listeners are set and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.map_layout, "method 'submit1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit1();
      }
    });
    view = finder.findRequiredView(source, R.id.hotelDate_edit, "method 'submit3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit3();
      }
    });
  }

  /**
   * Only the fields are set to null here. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.remarkLine = null;
    target.remarkText = null;
    target.mapText = null;
    target.arriveAtDateTX = null;
    target.introductionLayout = null;
    target.roomLinearLayout = null;
    target.policyDataLayout = null;
    target.hotelIntroductionLayout = null;
    target.imageViewPager = null;
    target.mPhoneNumberText = null;
    target.mHotelPhoneLayout = null;
  }
}
