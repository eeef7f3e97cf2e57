/*
 * Rx success handler that stores the received list of names in the fragment's nameList. It
 * replaces the earlier reference with the one passed in.
 */
package com.privalio.android.user.fragment;

import java.util.ArrayList;

import rx.functions.Action1;

class ApprovalNameListAction implements Action1<ArrayList<String>> {
  final FlightApprovalOrderListFragment fragment;

  ApprovalNameListAction(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(ArrayList<String> nameList) {
    setNameList(nameList);
  }

  public void setNameList(ArrayList<String> nameList) {
    fragment.nameList = nameList;
  }
}
