/*
 * Hosts two search pages in a ViewPager with tabs, one by flight number and one by route. Both
 * pages get the same injected FlightDateLabelPresenter. A page can come either from a restored
 * fragment found by its tag or from SearchPagerAdapter. The adapter looks up each page by tag,
 * adds it itself when missing, and never removes it. onCreate passes the presenter to restored
 * pages before setContentView, which relies on injection having happened by then.
 */
package com.privalio.android.flight.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.di.flight.DaggerFlightComponent;
import com.privalio.android.di.flight.FlightActivityModule;
import com.privalio.android.flight.booking.FlightDynamicLegSearchFragment;
import com.privalio.android.flight.booking.FlightDynamicSearchFragment;
import com.privalio.android.flight.order.FlightDateLabelPresenter;

import javax.inject.Inject;

/**
 * 航班动态: two search pages, by flight number and by route, sharing one date.
 */
public class FlightDynamicActivity extends BaseActivity {
    /**
     * Array order is page order: index 0 searches by number and index 1 by route. getCount,
     * instantiateItem and getPageTitle all index this array.
     */
    private static final String[] TAGS = {"FlightDynamicSearchFragment", "FlightDynamicLegSearchFragment"};

    /**
     * Filled by injectDependencies; both pages get this one instance.
     */
    @Inject
    FlightDateLabelPresenter dateLabelPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages restored after a rotation get the presenter before their views are made.
        for (String tag : TAGS) {
            // On a first start neither tag is found; instanceof is false for null, so the loop
            // does nothing.
            Fragment page = getFragmentManager().findFragmentByTag(tag);
            if (page instanceof FlightDynamicSearchFragment) {
                ((FlightDynamicSearchFragment) page).setPresenter(dateLabelPresenter);
            } else if (page instanceof FlightDynamicLegSearchFragment) {
                ((FlightDynamicLegSearchFragment) page).setPresenter(dateLabelPresenter);
            }
        }
        setContentView(R.layout.flight_dynamic_activity);
        initToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.flight_dynamic_title);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new SearchPagerAdapter());
        pager.addOnPageChangeListener(new FlightDynamicPageChangeListener(this));
        TabLayout tabs = (TabLayout) findViewById(R.id.sliding_tabs);
        // The tab labels come from getPageTitle, in TAGS order.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void injectDependencies() {
        // Each call builds a new component with a new FlightActivityModule.
        DaggerFlightComponent.builder()
                .setFlightActivityModule(new FlightActivityModule())
                .build()
                .inject(this);
    }

    View getRootView() {
        return findViewById(android.R.id.content);
    }

    /**
     * The two pages, each added under its own tag so the page listener can find it.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {
        SearchPagerAdapter() {
            // Uses the framework FragmentManager, the same one the tag lookups use.
            super(getFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the number search; every other position gets the route search.
            if (position == 0) {
                FlightDynamicSearchFragment fragment = new FlightDynamicSearchFragment();
                fragment.setPresenter(dateLabelPresenter);
                return fragment;
            }
            FlightDynamicLegSearchFragment fragment = new FlightDynamicLegSearchFragment();
            fragment.setPresenter(dateLabelPresenter);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Looking up the tag first reuses a restored page instead of adding a second copy.
            // Only a missing page is created and added straight into the pager's container.
            Fragment fragment = getFragmentManager().findFragmentByTag(TAGS[position]);
            if (fragment == null) {
                fragment = getItem(position);
                getFragmentManager().beginTransaction().add(container.getId(), fragment, TAGS[position])
                        .commitAllowingStateLoss();
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return TAGS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the "by number" title and any other position gets "by route".
            return getString(position == 0 ? R.string.flight_dynamic_by_number : R.string.flight_dynamic_by_route);
        }
    }
}
