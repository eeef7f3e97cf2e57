/*
 * Wires ApprovalGroupFragment's views from the inflated layout: the top and detail RecyclerViews
 * and the show-all button. The button gets a ShowAllClickListener that calls showAllGroup.
 * findRequiredView fails when an id is absent from the layout, so the layout must contain all
 * three.
 */
package com.privalio.android.common.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class ApprovalGroupFragment$$ViewBinder<T extends ApprovalGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_list, "field 'mGroupsRecycler'");
    target.mGroupsRecycler = (RecyclerView) finder.castView(view, R.id.group_list, "field 'mGroupsRecycler'");
    view = finder.findRequiredView(source, R.id.show_all_btn, "field 'mBtnShowAll' and method 'showAllGroup'");
    target.mBtnShowAll = view;
    // The listener gets both this binder and the target; it is the only link from the button to
    // showAllGroup.
    view.setOnClickListener(new ShowAllClickListener(this, target));
    view = finder.findRequiredView(source, R.id.group_detail_list, "field 'mGroupDetailRecycler'");
    target.mGroupDetailRecycler = (RecyclerView) finder.castView(view, R.id.group_detail_list, "field 'mGroupDetailRecycler'");
  }

  /**
   * Clears exactly the three fields bind set, so the fragment holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mGroupsRecycler = null;
    target.mBtnShowAll = null;
    target.mGroupDetailRecycler = null;
  }
}
