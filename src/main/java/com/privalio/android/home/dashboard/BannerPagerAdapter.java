/*
 * Serves a fixed list of prebuilt banner views to a ViewPager; each page's key is its own view, so
 * isViewFromObject matches pages by identity.
 */
package com.privalio.android.home.dashboard;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class BannerPagerAdapter extends PagerAdapter {
    private final ArrayList views;
    final HomeFragment fragment;

    BannerPagerAdapter(HomeFragment fragment, ArrayList views) {
        this.fragment=fragment;
        this.views = views;
    }

    public int getCount() {
        // Fixed at three to match the three views built in initBanner; views needs at least that
        // many entries.
        return 3;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) views.get(position), 0);
        return views.get(position);
    }
}
