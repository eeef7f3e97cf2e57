/*
 * Shows one leg's flight list and its date strip, and drives them through the injected
 * FlightSearchPresenter. The list fragment and the detail fragment share that presenter. onCreate
 * records the leg, sets up dates and title, and builds the strip. It then reuses a restored
 * FlightListFragment or adds one. The date picker, flight detail, filter panel and search form are
 * fragments found by tag, and back closes the first three in that order. A new date or a new
 * search goes through refresh, which clears detail, filter, sort and list before the loading panel
 * reloads.
 */
package com.privalio.android.flight.activity;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.common.model.DateHorizontalModel;
import com.privalio.android.device.BookingState;
import com.privalio.android.di.flight.DaggerFlightComponent;
import com.privalio.android.di.flight.FlightActivityModule;
import com.privalio.android.enumtype.FlightSortEnum;
import com.privalio.android.flight.adapter.SortAdapter;
import com.privalio.android.flight.booking.FlightDetailFragment;
import com.privalio.android.flight.booking.FlightFilterFragment;
import com.privalio.android.flight.booking.FlightListFragment;
import com.privalio.android.flight.booking.FlightSearchFragment;
import com.privalio.android.flight.order.FlightSearchPresenter;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.DateUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import hirondelle.date4j.DateTime;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 航班列表: the flights of one route and date from the server, a 15-day date strip with the lowest
 * price of each loaded day, sort and airline filter, the search form, and a flight's classes.
 */
public class FlightListActivity extends BaseActivity {
    @Inject
    FlightSearchPresenter presenter;

    @Bind(R.id.date_view)
    HorizontalScrollView mScrollView;
    @Bind(R.id.date_layout)
    LinearLayout dateBar;
    @Bind(R.id.space)
    View mDateSpace;
    @Bind(R.id.filter_btn)
    TextView filterButton;

    /**
     * A new popup is made on every sortOn call; the old one is dropped.
     */
    ListPopupWindow popup;
    /**
     * Kept across popups so the last choice stays; resetState nulls it, so the next sort after a
     * date change starts over.
     */
    SortAdapter sortAdapter;
    /** The airline filter panel is shown. */
    boolean panelShown;
    /** The date picker picks a range; the list's picker always picks one day. */
    boolean oneWay;
    /**
     * resetState, startLoading, applySort and resortFlights all dereference this, so it is set in
     * onCreate before any of them can run.
     */
    FlightListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_list_activity);
        ButterKnife.bind(this);
        initToolbar();
        // The leg is recorded before any other presenter call.
        presenter.isReturnTrip = isReturnTrip();
        presenter.initDates(this);
        updateTitle();
        loadFlights(presenter.departDate);
        // After recreation the fragment comes back by tag and only needs the new presenter.
        // Returning early avoids adding a second list.
        listFragment = (FlightListFragment) getFragmentManager().findFragmentByTag(FlightListFragment.TAG);
        if (listFragment != null) {
            listFragment.setPresenter(presenter);
            return;
        }
        listFragment = new FlightListFragment();
        listFragment.setPresenter(presenter);
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_layout, listFragment, FlightListFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void injectDependencies() {
        DaggerFlightComponent.builder()
                .setFlightActivityModule(new FlightActivityModule())
                .build()
                .inject(this);
    }

    /**
     * The return flight list overrides this.
     */
    protected boolean isReturnTrip() {
        return false;
    }

    final void updateTitle() {
        if (getSupportActionBar() != null) {
            // The route name is asked for in English when PassengerValidator.isEnglish says so,
            // otherwise in the default language.
            getSupportActionBar().setTitle(presenter.getRouteName(PassengerValidator.isEnglish(this)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.search, 0, R.string.flight_list_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            showSearchForm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the strip from baseDate, placed around the given date, and scrolls to the selected day.
     */
    public void loadFlights(DateTime date) {
        // The base date is set before the cells are rebuilt. Scrolling waits for the next layout
        // because the cells have no positions until then.
        presenter.setBaseDate(date);
        updateDateViews();
        dateBar.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToSelectedListener(this));
    }

    /**
     * One cell per day: weekday, date and, once that day is loaded, its lowest price.
     */
    public void updateDateViews() {
        // Every update rebuilds all the cells from scratch.
        dateBar.removeAllViews();
        // The highlighted day is the return date on the return list and the departure date
        // otherwise.
        DateTime selected = isReturnTrip() ? presenter.flightModel.returnDate : presenter.flightModel.departDate;
        for (DateHorizontalModel day : presenter.buildDateList(selected)) {
            View cell = LayoutInflater.from(this).inflate(R.layout.flight_date_item, dateBar, false);
            ((TextView) cell.findViewById(R.id.date)).setText(day.dateTime.format("MM-DD"));
            ((TextView) cell.findViewById(R.id.text)).setText(DateUtils.getWeekday(day.dateTime, this));
            // Prices are looked up by the date's string form. Zero or less shows blank, while 580
            // shows the rmb sign followed by 580.
            int price = presenter.getPrice(day.dateTime.toString());
            ((TextView) cell.findViewById(R.id.price)).setText(price > 0 ? getString(R.string.rmb) + price : "");
            cell.setSelected(day.isChangeBackGround);
            // A disabled cell receives no clicks, so days outside the allowed range cannot be
            // picked.
            cell.setEnabled(day.isCanClick);
            // The cell carries its own date as its tag.
            cell.setTag(day.dateTime);
            cell.setOnClickListener(new DateItemClickListener(this));
            // Every cell has the fixed width presenter.dayWidth and fills the bar's height.
            dateBar.addView(cell, presenter.dayWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * A new date: the old list, sort and airline choice are dropped.
     */
    public void resetState() {
        // The airline choice is cleared before updateFilterButton, so the button ends up unmarked.
        closeDetail();
        hideFilterPanel();
        presenter.filter.selectedAirlines.clear();
        sortAdapter = null;
        listFragment.resetAdapter();
        updateFilterButton();
    }

    /**
     * Shows the loading panel, whose event makes the list query the flights again.
     */
    public void startLoading() {
        listFragment.showLoading();
    }

    public void refresh() {
        resetState();
        startLoading();
    }

    @BusReceiver
    public void onBusEvent(String event) {
        if (FlightSearchPresenter.PROCESS_FLIGHT_DONE.equals(event)) {
            // The lowest price of the loaded day now shows in the strip.
            updateDateViews();
        } else if ("BottomBar_Visible".equals(event)) {
            // Other screens can show or hide the bottom bar by posting these two strings on the
            // bus.
            findViewById(R.id.bottom_container).setVisibility(View.VISIBLE);
        } else if ("BottomBar_Gone".equals(event)) {
            findViewById(R.id.bottom_container).setVisibility(View.GONE);
        }
    }

    public void showDatePicker() {
        DatePickerFragment picker = new DatePickerFragment();
        picker.setSingleChoice(true);
        picker.setMinDate(presenter.minDate);
        // Days from presenter.minDate up to 182 days after today can be picked.
        picker.setMaxDate(DateUtils.today().plusDays(182));
        // The range starts at this leg's date and has no end.
        picker.setSelectedRange(isReturnTrip() ? presenter.flightModel.returnDate : presenter.flightModel.departDate, null);
        setPickerListeners(picker);
        // The spacer is shown while the picker is open; removeDatePicker hides it again.
        mDateSpace.setVisibility(View.VISIBLE);
        // Nothing checks for a picker already open; the debounced calendar button is what keeps
        // two from stacking.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_bottom, 0)
                .add(R.id.date_picker_layout111, picker, DatePickerFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Left protected so a subclass can attach different listeners.
     */
    protected void setPickerListeners(DatePickerFragment picker) {
        picker.setDismissListener(new ListDismissListener(this));
        picker.setRangeListener(new DateRangeSelectListener(this));
    }

    public void removeDatePicker() {
        mDateSpace.setVisibility(View.GONE);
        // With no picker open, only the spacer is hidden.
        Fragment picker = getFragmentManager().findFragmentByTag(DatePickerFragment.TAG);
        if (picker != null) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.animator.slide_out_bottom)
                    .remove(picker)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The sort choices pop up over the sort button; the list keeps the last one chosen.
     */
    void sortOn() {
        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(this, new SortOptionListener(this));
        }
        // The popup is modal, so a touch outside dismisses it before anything else is tapped.
        popup = new ListPopupWindow(this);
        popup.setAdapter(sortAdapter);
        popup.setAnchorView(findViewById(R.id.sort_btn));
        popup.setModal(true);
        popup.show();
    }

    void applySort(FlightSortEnum sortEnum) {
        // Sorts only the flights already shown, unlike resortFlights.
        listFragment.sortCurrentFlights(sortEnum);
    }

    /**
     * Filters the loaded flights again and sorts the result.
     */
    void resortFlights(FlightSortEnum sortEnum) {
        listFragment.sortFilteredFlights(sortEnum);
    }

    void scrollToTop() {
        // The list is found by id through the whole view tree; it is null before the list fragment
        // has made its view, and then nothing scrolls.
        RecyclerView list = (RecyclerView) findViewById(R.id.list_view);
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    void filterBtnOnClick() {
        // A second tap on the button closes the panel.
        if (panelShown) {
            hideFilterPanel();
            return;
        }
        FlightFilterFragment filterFragment = new FlightFilterFragment();
        // When no airlines are loaded yet, the filter gets an empty list instead of null.
        filterFragment.setData(presenter.filter, presenter.airLines == null ? new ArrayList() : presenter.airLines);
        filterFragment.setListener(new FilterConfirmListener(this));
        getFragmentManager().beginTransaction()
                .replace(R.id.filter_layout, filterFragment, FlightFilterFragment.TAG)
                .commitAllowingStateLoss();
        View panel = findViewById(R.id.filter_layout);
        panel.setVisibility(View.VISIBLE);
        // Fades the panel in from 0 to 1 over 200 ms.
        ObjectAnimator show = ObjectAnimator.ofFloat(panel, "alpha", 0f, 1f).setDuration(200);
        show.addListener(new ShowAnimationEndListener(this));
        show.start();
    }

    void hideFilterPanel() {
        Fragment filterFragment = getFragmentManager().findFragmentByTag(FlightFilterFragment.TAG);
        // With no filter fragment there is nothing to close, and the panel's visibility is left as
        // it is.
        if (filterFragment == null) {
            return;
        }
        getFragmentManager().beginTransaction().remove(filterFragment).commitAllowingStateLoss();
        View panel = findViewById(R.id.filter_layout);
        ObjectAnimator hide = ObjectAnimator.ofFloat(panel, "alpha", 1f, 0f).setDuration(200);
        hide.addListener(new HideAnimationEndListener(this));
        hide.start();
        panel.setVisibility(View.GONE);
    }

    /**
     * The filter button is marked while some airlines are chosen.
     */
    void updateFilterButton() {
        filterButton.setSelected(!presenter.filter.selectedAirlines.isEmpty());
    }

    /**
     * Shows the classes of a flight; the flight is the one being booked for this leg.
     */
    public void openDetail(FlightListModel flight) {
        // The chosen flight goes into this leg's slot of the shared BookingState before its
        // classes show.
        if (isReturnTrip()) {
            BookingState.getInstance().returnFlight = flight;
        } else {
            BookingState.getInstance().outboundFlight = flight;
        }
        // The price range is updated before the detail fragment reads the presenter.
        presenter.updatePriceRange(flight);
        FlightDetailFragment detail = new FlightDetailFragment();
        detail.setup(presenter, isReturnTrip(), presenter.flightModel, flight, 0, 0);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_right, 0)
                .replace(R.id.detail_info, detail, FlightDetailFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void closeDetail() {
        Fragment detail = getFragmentManager().findFragmentByTag(FlightDetailFragment.TAG);
        if (detail != null) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.animator.slide_out_right)
                    .remove(detail)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The search form drops over the list; a new search reloads the list for the new route.
     */
    void showSearchForm() {
        // An existing form is only shown again and keeps its first listener.
        Fragment shown = getFragmentManager().findFragmentByTag(FlightSearchFragment.TAG);
        if (shown != null) {
            getFragmentManager().beginTransaction().show(shown).commitAllowingStateLoss();
            return;
        }
        final FlightSearchFragment searchFragment = new FlightSearchFragment();
        searchFragment.setListener(new FlightSearchFragment.Listener() {
            @Override
            public void onSearch() {
                // The form is removed first. New dates and title follow, then the strip is rebuilt
                // around the new departure date, and refresh clears the old state and starts the
                // load.
                getFragmentManager().beginTransaction().remove(searchFragment).commitAllowingStateLoss();
                presenter.initDates(FlightListActivity.this);
                updateTitle();
                loadFlights(presenter.departDate);
                refresh();
            }
        });
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_top, 0)
                .add(R.id.search_layout, searchFragment, FlightSearchFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * The service phone row of the search form.
     */
    public void customer_service_click(View view) {
        // The cast to Context selects the Context overload of showConfirmDialog.
        UiHelper.showConfirmDialog((Context) this, getString(R.string.customer_service), new DialPhoneListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost overlay in this order: picker, detail, filter panel. Only when
        // none is open does it leave the screen.
        if (getFragmentManager().findFragmentByTag(DatePickerFragment.TAG) != null) {
            removeDatePicker();
        } else if (getFragmentManager().findFragmentByTag(FlightDetailFragment.TAG) != null) {
            closeDetail();
        } else if (panelShown) {
            hideFilterPanel();
        } else {
            super.onBackPressed();
        }
    }
}
