/*
 * Binds TrainSearchActivity's search form for ButterKnife: the content view and the city and date
 * texts go into fields, and the city layouts, swap control, date and search button each get a
 * listener object that holds this binder and the target. unbind clears only the fields.
 */
package com.privalio.android.train.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class TrainSearchActivity$$ViewBinder<T extends TrainSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is stored without castView, as the plain view that was found.
    target.serachCntent = finder.findRequiredView(source, R.id.train_serach_content, "field 'serachCntent'");
    view = finder.findRequiredView(source, R.id.text_depart_city, "field 'departCityText'");
    target.departCityText = finder.castView(view, R.id.text_depart_city, "field 'departCityText'");
    view = finder.findRequiredView(source, R.id.text_arrive_city, "field 'arriveCityText'");
    target.arriveCityText = finder.castView(view, R.id.text_arrive_city, "field 'arriveCityText'");
    // The date view is bound twice: as the dateText field and as the tap target for submit4, so
    // one missing id breaks both.
    view = finder.findRequiredView(source, R.id.date, "field 'dateText' and method 'submit4'");
    target.dateText = finder.castView(view, R.id.date, "field 'dateText'");
    view.setOnClickListener(new SearchSubmit4Click(this, target));
    view = finder.findRequiredView(source, R.id.edit_depart_city_layout, "method 'submit1'");
    view.setOnClickListener(new SearchSubmit1Click(this, target));
    view = finder.findRequiredView(source, R.id.text_change, "method 'submit2'");
    // text_change is routed to submit2 through its own listener object.
    view.setOnClickListener(new SearchSubmit2Click(this, target));
    view = finder.findRequiredView(source, R.id.edit_arrive_city_layout, "method 'submit3'");
    view.setOnClickListener(new SearchSubmit3Click(this, target));
    view = finder.findRequiredView(source, R.id.search_btn, "method 'submit5'");
    // The search button goes to submit5; like every id here, it must exist in the layout or
    // binding fails.
    view.setOnClickListener(new SearchSubmit5Click(this, target));
  }

  /**
   * The listeners set in bind remain on their views after this.
   */
  @Override public void unbind(T target) {
    target.serachCntent = null;
    target.departCityText = null;
    target.arriveCityText = null;
    target.dateText = null;
  }
}
