/*
 * Shows the trains for one route and date and lets the user change the date, sort, period and
 * search form without leaving the screen. The presenter holds the route and date, and the list and
 * search fragments are given that same model. A load shows the loading panel, and the bus event it
 * posts makes onBusEvent start the request, whose result and error go to separate action objects.
 * The date strip, the calendar and the search form all change the date and then rebuild the tabs,
 * update the title and reload. Back closes the detail first, then the calendar, then the search
 * form, and only then the screen.
 */
package com.privalio.android.train.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.train.SearchTrainResponse;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.enumtype.TrainSortEnum;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.train.adapter.TrainListAdapter;
import com.privalio.android.train.adapter.TrainPeriodAdapter;
import com.privalio.android.train.adapter.TrainSortAdapter;
import com.privalio.android.train.fragment.TrainDetailFragment;
import com.privalio.android.train.fragment.TrainListFragment;
import com.privalio.android.train.fragment.TrainSearchFragment;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.train.presenter.TrainListPresenter;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

/**
 * Trains of a route on a date ("condition" extra, a TrainConditionModel): a strip of date tabs, a
 * calendar, sort and period choices, the search form as an overlay and a train's detail.
 */
public class TrainListActivity extends BaseActivity implements TrainSearchFragment.SearchCallback {
    /**
     * Number of day tabs in the strip; onSearch keeps today as the strip start for dates 0 to 14
     * days away, so those dates always fall inside these 15 tabs.
     */
    static final int TAB_COUNT = 15;

    /**
     * Holds conditionModel, the route and date that the title, tabs, pickers and detail all read.
     */
    TrainListPresenter searchContext;
    /**
     * Handed to the detail fragment at the moment a train is opened.
     */
    public SearchTrainResponse searchResponse;
    public TrainListAdapter trainAdapter;

    /**
     * Passed to the sort adapter so the current choice is marked; departure time is the default.
     */
    TrainSortEnum sortType = TrainSortEnum.sortByDepartTime;
    int periodIndex;
    Dialog sortDialog;
    Dialog periodDialog;

    DateTime today;
    DateTime selectedDate;
    DateTime tabStartDate;

    View mDateSpace;
    HorizontalScrollView mScrollView;
    LinearLayout dateTabContainer;
    int dateTabWidth;
    /**
     * Starts true because the strip is shown when the screen opens; onBusEvent runs a hide only
     * while this is true and a show only while it is false.
     */
    boolean dateSpaceVisible = true;

    DatePickerFragment datePickerFragment;
    TrainSearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_list_activity);
        initToolbar();

        searchContext = new TrainListPresenter(this);
        // If the intent has no "condition" extra, conditionModel stays null and the next line
        // throws.
        searchContext.conditionModel = (TrainConditionModel) getIntent().getSerializableExtra("condition");
        today = DateUtils.today();
        selectedDate = searchContext.conditionModel.departDate;
        tabStartDate = today;

        mDateSpace = findViewById(R.id.date_space);
        mScrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        dateTabContainer = (LinearLayout) findViewById(R.id.date_tab_container);
        // Five tabs fill the screen width; for example, 1080 px gives 216 px per tab, so 5 of the
        // 15 tabs are visible and the rest scroll.
        dateTabWidth = getResources().getDisplayMetrics().widthPixels / 5;
        findViewById(R.id.calendar_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        findViewById(R.id.sort_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter gets the current sortType to mark it, and a listener that holds this
                // activity.
                sortDialog = new AlertDialog.Builder(TrainListActivity.this)
                        .setAdapter(new TrainSortAdapter(TrainListActivity.this, sortType, new TrainSortSelectListener(TrainListActivity.this)), null)
                        .show();
            }
        });
        findViewById(R.id.period_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // periodIndex is an int field that starts at 0 and marks the current period in the
                // adapter.
                periodDialog = new AlertDialog.Builder(TrainListActivity.this)
                        .setAdapter(new TrainPeriodAdapter(TrainListActivity.this, periodIndex, new TrainPeriodSelectListener(TrainListActivity.this)), null)
                        .show();
            }
        });
        findViewById(R.id.train_search_open).setOnClickListener(new SearchClickListener(this));

        // The list fragment, the search fragment and the presenter are all given the same
        // conditionModel instance.
        TrainListFragment listFragment = new TrainListFragment();
        listFragment.setConditionModel(searchContext.conditionModel);
        searchFragment = new TrainSearchFragment();
        searchFragment.setConditionModel(searchContext.conditionModel);
        searchFragment.setSearchCallback(this);
        // The search fragment is added and hidden in one commit, so searchFragment is never null
        // for showSearch or onBackPressed, and it stays invisible until it is shown.
        getFragmentManager().beginTransaction()
                .add(R.id.list_layout, listFragment, TrainListFragment.TAG)
                .add(R.id.search_layout, searchFragment, TrainSearchFragment.TAG)
                .hide(searchFragment)
                .commit();

        // Tabs first, then title, then the load, so the strip and title already match the date
        // being searched.
        buildDateTabs(tabStartDate);
        updateTitle();
        loadTrains();
    }

    /**
     * Shows the loading panel, which posts this screen's event; the search starts on that event.
     */
    void loadTrains() {
        // trainAdapter can still be null on the first load; otherwise the old date's rows are
        // cleared so they don't show while the new search runs.
        if (trainAdapter != null) {
            trainAdapter.clearTrains();
            trainAdapter.notifyDataSetChanged();
        }
        // The tag is the class name, the string onBusEvent matches to start the request.
        showLoadingFragment(R.id.loading_layout, TrainListActivity.class.getName(),
                ContextCompat.getColor(this, R.color.blue));
    }

    @BusReceiver
    public void onBusEvent(String event) {
        if (TrainListActivity.class.getName().equals(event)) {
            // Rows are handled by TrainListLoadedAction and failures by TrainListLoadErrorAction;
            // both hold this activity.
            searchContext.requestSearchTrain().subscribe(new TrainListLoadedAction(this), new TrainListLoadErrorAction(this));
        } else if ("HIDEBOTTONBAR".equals(event) && dateSpaceVisible) {
            // Slides the strip up by its own measured height, from 0 to minus that height.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDateSpace, "translationY", 0, -mDateSpace.getHeight());
            animator.addListener(new DateSpaceHideAnimator(this));
            animator.start();
        } else if ("SHOWBOTTONBAR".equals(event) && !dateSpaceVisible) {
            // The reverse of the hide: the strip moves from minus its height back to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDateSpace, "translationY", -mDateSpace.getHeight(), 0);
            animator.addListener(new DateSpaceShowAnimator(this));
            animator.start();
        }
    }

    void hideLoading() {
        hideLoadingFragment();
    }

    /**
     * One tab per day from the start date; the selected day is marked, and a tap on a tab searches
     * that day.
     */
    void buildDateTabs(DateTime startDate) {
        // Clears the old tabs so a rebuild never leaves more than TAB_COUNT of them.
        dateTabContainer.removeAllViews();
        for (int i = 0; i < TAB_COUNT; i++) {
            DateTime day = startDate.plusDays(i);
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.train_date_tab, dateTabContainer, false);
            tab.setText(day.format("MM-DD") + "\n" + DateUtils.getWeekday(day, this));
            tab.setTag(day);
            // Only the tab whose day equals selectedDate is marked; if selectedDate falls outside
            // the 15 days, no tab is marked.
            tab.setSelected(day.equals(selectedDate));
            // Each listener is given departDate as it stands when the tabs are built.
            tab.setOnClickListener(new DateTabClickListener(this, searchContext.conditionModel.departDate));
            dateTabContainer.addView(tab, new LinearLayout.LayoutParams(dateTabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // A new layout listener is added on every rebuild, after the tabs are in place.
        dateTabContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutScroller(this));
    }

    void updateTitle() {
        TrainConditionModel condition = searchContext.conditionModel;
        getSupportActionBar().setTitle(condition.departCity.siteName + " - " + condition.arriveCity.siteName);
        getSupportActionBar().setSubtitle(condition.departDate.format("YYYY-MM-DD"));
    }

    long toMillis(DateTime date) {
        return DateUtils.toMillis(date);
    }

    void showDatePicker() {
        datePickerFragment = new DatePickerFragment();
        datePickerFragment.setType(DatePickerFragment.TYPE_ONE_WAY);
        datePickerFragment.setSingleChoice(true);
        // The end of the range is null because the picker is one-way and takes a single choice.
        datePickerFragment.setSelectedRange(searchContext.conditionModel.departDate, null);
        datePickerFragment.setRangeListener(new DateRangeChangeListener(this));
        datePickerFragment.setDismissListener(new TrainRetryListener(this));
        // commitAllowingStateLoss lets the picker open even after the state was saved, but then it
        // isn't restored.
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .add(R.id.train_date_picker_layout, datePickerFragment, DatePickerFragment.TAG).commitAllowingStateLoss();
    }

    void closeDatePicker() {
        if (datePickerFragment != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_bottom)
                    .remove(datePickerFragment).commitAllowingStateLoss();
            // Clearing the field is what tells onBackPressed that no picker is open.
            datePickerFragment = null;
        }
    }

    void showSearch() {
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_top, 0)
                .show(searchFragment).commitAllowingStateLoss();
    }

    /**
     * The search form's search: the list starts again from the form's route and date.
     */
    @Override
    public void onSearch() {
        // Hides the form and closes any open detail before the list reloads for the new condition.
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_top)
                .hide(searchFragment).commitAllowingStateLoss();
        showTrainList();
        DateTime date = searchContext.conditionModel.departDate;
        selectedDate = date;
        // Whole days from today, rounded toward zero; for example, a date 3 days ahead gives 3,
        // and one 20 days ahead gives 20.
        long days = (toMillis(date) - toMillis(today)) / 86400000L;
        // For 3, the strip starts today and the fourth tab is marked; for 20, or for a past date
        // with a negative value, the strip starts on the date itself.
        tabStartDate = days >= 0 && days <= 14 ? today : date;
        buildDateTabs(tabStartDate);
        updateTitle();
        loadTrains();
    }

    public void showTrainDetail(TrainListModel train) {
        TrainDetailFragment detailFragment = new TrainDetailFragment();
        detailFragment.setTrainModel(train);
        detailFragment.setPresenter(searchContext);
        detailFragment.setDate(searchContext.conditionModel.departDate.format("YYYY-MM-DD"));
        detailFragment.setSearchResponse(searchResponse);
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_right, 0)
                .add(R.id.detail_layout, detailFragment, TrainDetailFragment.TAG).commitAllowingStateLoss();
    }

    public void showTrainList() {
        // The detail has no field, so it is found by its tag; if none is open, nothing happens.
        Fragment detail = getFragmentManager().findFragmentByTag(TrainDetailFragment.TAG);
        if (detail != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_right)
                    .remove(detail).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the top layer first: detail, then calendar, then the search form; only when none
        // is open does back leave the screen.
        if (getFragmentManager().findFragmentByTag(TrainDetailFragment.TAG) != null) {
            showTrainList();
        } else if (datePickerFragment != null) {
            closeDatePicker();
        } else if (!searchFragment.isHidden()) {
            getFragmentManager().beginTransaction().hide(searchFragment).commitAllowingStateLoss();
        } else {
            super.onBackPressed();
        }
    }
}
