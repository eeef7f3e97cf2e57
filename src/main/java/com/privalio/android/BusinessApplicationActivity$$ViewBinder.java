/*
 * Wires the business application screen's views and click handlers onto an activity instance, in
 * the form ButterKnife uses for its view binders. bind looks up each required view under the given
 * source, casts it into the matching field on the target, and attaches debounced click listeners
 * that forward to getCode and submit. unbind later clears the same sixteen fields. bind must run
 * before the activity touches any of these fields, which onCreate ensures by calling
 * ButterKnife.bind right after setContentView.
 */
package com.privalio.android;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BusinessApplicationActivity$$ViewBinder<T extends BusinessApplicationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts where views are searched, and source is the root being searched.
   * findRequiredView fails with an error naming the quoted field or method when an id is absent,
   * so a layout lacking any of these ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view reference serves both the field assignment and the click listener, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mPagerBtnGetCode' and method 'getCode'");
    target.mPagerBtnGetCode = finder.castView(view, R.id.btn_get_code, "field 'mPagerBtnGetCode'");
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap reaches
    // getCode once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getCode();
        }
      });
    // Each text field is paired with its wrapping input layout: the activity reads text from the
    // field and writes errors to the layout, so both must be bound.
    view = finder.findRequiredView(source, R.id.company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.company_name_input_layout, "field 'mCompanyNameInput'");
    target.mCompanyNameInput = finder.castView(view, R.id.company_name_input_layout, "field 'mCompanyNameInput'");
    view = finder.findRequiredView(source, R.id.company_address, "field 'mCompanyAddress'");
    target.mCompanyAddress = finder.castView(view, R.id.company_address, "field 'mCompanyAddress'");
    view = finder.findRequiredView(source, R.id.company_address_input_layout, "field 'mCompanyAddressInput'");
    target.mCompanyAddressInput = finder.castView(view, R.id.company_address_input_layout, "field 'mCompanyAddressInput'");
    view = finder.findRequiredView(source, R.id.company_area_code, "field 'mCompanyAreaCode'");
    target.mCompanyAreaCode = finder.castView(view, R.id.company_area_code, "field 'mCompanyAreaCode'");
    view = finder.findRequiredView(source, R.id.company_area_code_input_layout, "field 'mCompanyAreaCodeInput'");
    target.mCompanyAreaCodeInput = finder.castView(view, R.id.company_area_code_input_layout, "field 'mCompanyAreaCodeInput'");
    view = finder.findRequiredView(source, R.id.company_tel, "field 'mCompanyTel'");
    target.mCompanyTel = finder.castView(view, R.id.company_tel, "field 'mCompanyTel'");
    view = finder.findRequiredView(source, R.id.company_tel_input_layout, "field 'mCompanyTelInput'");
    target.mCompanyTelInput = finder.castView(view, R.id.company_tel_input_layout, "field 'mCompanyTelInput'");
    view = finder.findRequiredView(source, R.id.company_contact, "field 'mCompanyContact'");
    target.mCompanyContact = finder.castView(view, R.id.company_contact, "field 'mCompanyContact'");
    view = finder.findRequiredView(source, R.id.company_contact_input_layout, "field 'mCompanyContactInput'");
    target.mCompanyContactInput = finder.castView(view, R.id.company_contact_input_layout, "field 'mCompanyContactInput'");
    view = finder.findRequiredView(source, R.id.company_mobile_phone, "field 'mCompanyMobilePhone'");
    target.mCompanyMobilePhone = finder.castView(view, R.id.company_mobile_phone, "field 'mCompanyMobilePhone'");
    view = finder.findRequiredView(source, R.id.company_mobile_phone_input_layout, "field 'mCompanyMobilePhoneInput'");
    target.mCompanyMobilePhoneInput = finder.castView(view, R.id.company_mobile_phone_input_layout, "field 'mCompanyMobilePhoneInput'");
    view = finder.findRequiredView(source, R.id.company_identification, "field 'mCompanyIdentification'");
    target.mCompanyIdentification = finder.castView(view, R.id.company_identification, "field 'mCompanyIdentification'");
    view = finder.findRequiredView(source, R.id.company_identification_input_layout, "field 'mCompanyIdentificationInput'");
    target.mCompanyIdentificationInput = finder.castView(view, R.id.company_identification_input_layout, "field 'mCompanyIdentificationInput'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitApply' and method 'submit'");
    target.submitApply = finder.castView(view, R.id.submit_btn, "field 'submitApply'");
    // Same debounced forwarding as the code button, here calling submit on the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submit();
        }
      });
  }

  /**
   * Nulls the view fields so the target drops its references to the view hierarchy; the click
   * listeners attached in bind stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mPagerBtnGetCode = null;
    target.mCompanyName = null;
    target.mCompanyNameInput = null;
    target.mCompanyAddress = null;
    target.mCompanyAddressInput = null;
    target.mCompanyAreaCode = null;
    target.mCompanyAreaCodeInput = null;
    target.mCompanyTel = null;
    target.mCompanyTelInput = null;
    target.mCompanyContact = null;
    target.mCompanyContactInput = null;
    target.mCompanyMobilePhone = null;
    target.mCompanyMobilePhoneInput = null;
    target.mCompanyIdentification = null;
    target.mCompanyIdentificationInput = null;
    target.submitApply = null;
  }
}
