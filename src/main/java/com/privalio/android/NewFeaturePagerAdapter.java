/*
 * Feeds a ViewPager one full-size ImageView per drawable in PAGES. Each view is created on demand
 * in instantiateItem and removed in destroyItem, and the activity serves both as the Context for
 * the views and as the click listener on every page.
 */
package com.privalio.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The three pages of the new-feature guide; tapping any page leaves the guide through the
 * activity's click handler.
 */
class NewFeaturePagerAdapter extends PagerAdapter {
    private static final int[] PAGES = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3};

    final NewFeatureActivity activity;

    NewFeaturePagerAdapter(NewFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough
        // here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setImageResource(PAGES[position]);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setOnClickListener(activity);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is always the ImageView added in instantiateItem, which is why the cast holds.
        container.removeView((View) object);
    }
}
