/*
 * Reacts when the activity's passenger pager lands on a page. The employee page at position 0
 * hides the page indicator and refreshes its adapter. Every other page shows the indicator and
 * asks its contact list fragment to refresh. Scroll callbacks are unused.
 */
package com.privalio.android.common;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.privalio.android.common.adapter.PassengerAdapter;
import com.privalio.android.common.fragment.ContactListFragment;
import com.privalio.android.common.fragment.EmployeeListFragment;

class SelectPolicyPageChangeListener implements ViewPager.OnPageChangeListener{
    final SelectPolicyActivity activity;

    SelectPolicyPageChangeListener(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The fragment comes from the activity's pager adapter. A null result skips all work,
        // including the change to the indicator.
        Fragment fragment = activity.pagerAdapter.getItem(position);
        if (fragment != null) {
            // Position 0 is cast to EmployeeListFragment and every other position to
            // ContactListFragment, so a page of another type at any position throws
            // ClassCastException.
            if (position == 0) {
                EmployeeListFragment employeeFragment = (EmployeeListFragment) fragment;
                activity.pageIndicator.setVisibility(View.GONE);
                PassengerAdapter adapter = employeeFragment.getAdapter();
                // The adapter may still be null if the employee list has not been built, in which
                // case no refresh happens.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                ContactListFragment listFragment = (ContactListFragment) fragment;
                activity.pageIndicator.setVisibility(View.VISIBLE);
                listFragment.notifyAdapterIfReady();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
