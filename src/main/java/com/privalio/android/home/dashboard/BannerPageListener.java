/*
 * Keeps the banner's three indicator dots in step with the pager: whenever the pager reports
 * scrolling, the dot for the current page turns white and the other two turn black.
 */
package com.privalio.android.home.dashboard;

import android.support.v4.view.ViewPager;

import com.privalio.android.R;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;
    BannerPageListener(HomeFragment fragment){
        this.fragment=fragment;
    }
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page whose left edge is showing; any value other than 0 or 1, such as 2
        // or a larger index from a cycling pager, lights the third dot.
        if (position == 0) {
            this.fragment.pointView1.setImageResource(R.drawable.point_white);
            this.fragment.pointView2.setImageResource(R.drawable.point_black);
            this.fragment.pointView3.setImageResource(R.drawable.point_black);
        } else if (position == 1) {
            this.fragment.pointView2.setImageResource(R.drawable.point_white);
            this.fragment.pointView1.setImageResource(R.drawable.point_black);
            this.fragment.pointView3.setImageResource(R.drawable.point_black);
        } else {
            this.fragment.pointView3.setImageResource(R.drawable.point_white);
            this.fragment.pointView2.setImageResource(R.drawable.point_black);
            this.fragment.pointView1.setImageResource(R.drawable.point_black);
        }

    }


    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
