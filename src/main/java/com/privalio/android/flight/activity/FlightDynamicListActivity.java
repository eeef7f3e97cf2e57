/*
 * Queries flight status for one request built from the intent, either by route or by flight
 * number. A loading panel tagged with the class name posts a bus event, and that event makes the
 * injected presenter load the stored request. presenter.flightList is the shared state:
 * showFlightList adapts it, and onBackPressed decides by its size whether back leaves the detail
 * or the screen. hideLoading, showFlightList, showDetailFragment and showError are there for the
 * presenter's result listener to call.
 */
package com.privalio.android.flight.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightDynamicRequest;
import com.privalio.android.di.flight.DaggerFlightComponent;
import com.privalio.android.di.flight.FlightActivityModule;
import com.privalio.android.flight.adapter.FlightDynamicAdapter;
import com.privalio.android.flight.booking.FlightDynamicDetailsFragment;
import com.privalio.android.flight.order.FlightDynamicPresenter;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.util.StringUtils;

import javax.inject.Inject;

/**
 * 航班动态结果: the flights found by number ("flightNo") or by route ("departCode", "arriveCode")
 * on "date". One flight shows its detail at once; several show a list to pick from.
 */
public class FlightDynamicListActivity extends BaseActivity {
    @Inject
    FlightDynamicPresenter presenter;
    /**
     * Holds the fragment from the most recent showDetailFragment call.
     */
    FlightDynamicDetailsFragment detailFragment;
    private RecyclerView listView;
    /**
     * Built once in onCreate and sent again unchanged on every retry.
     */
    private FlightDynamicRequest request;
    /**
     * Kept so the action bar title can be restored when back leaves the detail.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_dynamic_list_activity);
        initToolbar();
        request = new FlightDynamicRequest();
        request.date = getIntent().getStringExtra("date");
        // Writing "legSearch".equals avoids a NullPointerException when "id" is missing. Any other
        // id is treated as a number search.
        if ("legSearch".equals(getIntent().getStringExtra("id"))) {
            request.dep = getIntent().getStringExtra("departCode");
            request.arr = getIntent().getStringExtra("arriveCode");
            // For example, the extras Beijing and Shanghai give "Beijing-Shanghai"; a missing city
            // shows as "null" through string concatenation.
            title = getIntent().getStringExtra("departCity") + "-" + getIntent().getStringExtra("arriveCity");
        } else {
            request.fnum = getIntent().getStringExtra("flightNo");
            title = request.fnum;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            // The subtitle comes from "mydate", while the server gets "date".
            getSupportActionBar().setSubtitle(getIntent().getStringExtra("mydate"));
        }
        listView = (RecyclerView) findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter's date is set before the listener and the loading panel, so it is ready
        // for the first load.
        presenter.flightDate = request.date;
        presenter.setListener(new FlightDynamicSearchResultListener(this));
        showLoadingFragment(R.id.loading_layout, FlightDynamicListActivity.class.getName(),
                ContextCompat.getColor(this, R.color.blue));
    }

    @Override
    public void injectDependencies() {
        DaggerFlightComponent.builder()
                .setFlightActivityModule(new FlightActivityModule())
                .build()
                .inject(this);
    }

    @BusReceiver
    public void onBusEvent(String event) {
        // The loading panel posts this when shown and again on retry.
        if (FlightDynamicListActivity.class.getName().equals(event)) {
            presenter.load(request);
        }
    }

    void hideLoading() {
        hideLoadingFragment();
    }

    void showFlightList() {
        listView.setVisibility(View.VISIBLE);
        // Every call builds a new adapter over the presenter's current flightList.
        listView.setAdapter(new FlightDynamicAdapter(this, presenter.flightList, new FlightDynamicModelSelectListener(this)));
    }

    /**
     * The detail covers the list; its "list" argument is set right after, before it is added.
     */
    void showDetailFragment() {
        // Added to the back stack, so popBackStack in onBackPressed removes exactly this
        // transaction.
        detailFragment = new FlightDynamicDetailsFragment();
        // The presenter is passed to the detail as its time calculator.
        detailFragment.setTimeCalculator(presenter);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_right, 0)
                .add(R.id.detail_info, detailFragment, FlightDynamicDetailsFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    void showError(int errorType, String message) {
        // A null or empty message falls back to the default error text.
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.defalut_error_msg);
        }
        LoadingFragment loading = getLoadingFragment();
        // When no loading panel is present, nothing is shown.
        if (loading != null) {
            loading.showErrorByCode(errorType, message, false);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment detail = getFragmentManager().findFragmentByTag(FlightDynamicDetailsFragment.TAG);
        // For example, one flight means the detail is the only view, so back finishes; with three,
        // back pops the detail and restores the route or number title.
        if (detail != null && presenter.flightList != null && presenter.flightList.size() > 1) {
            getFragmentManager().popBackStack();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        } else {
            finish();
        }
    }
}
