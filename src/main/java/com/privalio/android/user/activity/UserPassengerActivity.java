/*
 * Lists a corp's passengers in pages through one shared SearchPassengersRequest, whose page
 * number, keyword and corp id are reused by the first load, a search and each further page. The
 * first load starts when the loading panel posts EVENT. A search resets paging and reloads. A
 * further page increments the page number and is appended after the footer row is dropped.
 * hasMore, isLoadingMore and isRefreshing hold the paging state across these calls. Taps toggle
 * passengers in selectedPassengers. An add form is overlaid under EDIT_TAG and closed by back or a
 * new search. Card results from another screen are forwarded to idCardCallback.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.business.account.SearchPassengersRequest;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.PassengerEditFragment;
import com.privalio.android.user.adapter.PassengerAdapter;
import com.privalio.android.user.api.UserApi;

import java.util.ArrayList;

/**
 * 常用旅客: the passengers of the corp, 20 a page with more loaded on scroll; search by keyword,
 * pull to refresh, add with the button, swipe a row to delete it, tap rows to select them.
 */
public class UserPassengerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only the panel shown in onCreate carries EVENT. searchPassengers shows its panel with an
     * empty event, so that panel's posts never reach onBusEvent.
     */
    static final String EVENT = "UserPassengerActivity";
    static final int PAGE_SIZE = 20;
    /**
     * onActivityResult forwards a card only for this request code.
     */
    static final int REQUEST_ID_CARD = 1;
    /**
     * removeEditFragment finds the add form by this tag.
     */
    static final String EDIT_TAG = "PassengerEditFragment";

    @Bind(R.id.passenger_list) RecyclerView mListView;
    @Bind(R.id.button_floating_action) FloatingActionButton mFloatingBtn;
    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.search_text) EditText mSearchText;

    LinearLayoutManager layoutManager;
    PassengerAdapter passengerAdapter;
    SearchPassengersRequest searchRequest;
    /**
     * Holds the last loaded page. LoadPassengersTask reads it off the main thread, and
     * showPassengers then puts it in the adapter.
     */
    ArrayList<PersonModel> passengers;
    /**
     * selectPassenger uses contains and remove, so a model equal to one already selected is
     * toggled off rather than added twice.
     */
    ArrayList<PersonModel> selectedPassengers = new ArrayList<>();
    /**
     * Passed to setShowLoadingFooter, so it decides whether a footer row follows the list.
     */
    boolean hasMore;
    /**
     * resetPage, showPassengers and appendPassengers all clear this flag.
     */
    boolean isLoadingMore;
    boolean isRefreshing;
    /**
     * Refreshes after a pull; the list stays as it is shown.
     */
    PassengerEditFragment.RefreshListener silentRefreshListener = new PassengerSilentRefreshListener(this);
    /**
     * Stays null until setIdCardSelectListener is called, and a null callback makes
     * onActivityResult ignore results.
     */
    IdCardCallback idCardCallback;

    /**
     * Receives the card made or edited in UserAddCardActivity.
     */
    public interface IdCardCallback {
        void onIdCardResult(IDCardModel card, boolean isAdd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_passenger_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_passenger_title);
        layoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(layoutManager);
        passengerAdapter = new PassengerAdapter(this);
        passengerAdapter.setSelectListener(new PassengerSelectListener(this));
        mListView.setAdapter(passengerAdapter);
        mListView.addOnScrollListener(new PassengerScrollListener(this));
        mRefreshLayout.setOnRefreshListener(this);
        searchRequest = new SearchPassengersRequest();
        // The corp id is read once here, so every page and search uses the corp cached when the
        // screen was created.
        searchRequest.corpId = ResponseCache.getInstance().getUserInfo(this).corpID;
        searchRequest.pageSize = PAGE_SIZE;
        // resetPage writes to searchRequest, so it must run after the request is created.
        resetPage();
        showLoadingFragment(R.id.passenger_progress_fragment, EVENT, ContextCompat.getColor(this, R.color.blue));
    }

    /**
     * The loading panel posts EVENT when shown and on retry: the first page is loaded.
     */
    @BusReceiver
    public void onBusEvent(String event) {
        if (EVENT.equals(event)) {
            // The keyword is trimmed, so a field of only spaces sends an empty keyword.
            searchRequest.keyWord = mSearchText.getText().toString().trim();
            UserApi.searchPassengers(searchRequest).subscribe(new PassengerFirstPageSubscriber(this, getLoadingFragment()),
                    new PassengerFirstPageErrorSubscriber(this, getLoadingFragment()));
        }
    }

    @OnClick(R.id.search_btn)
    public void search() {
        // Paging is reset before the request, so the search asks for page 1 and drops any pending
        // load-more state.
        resetPage();
        clearPassengers();
        searchPassengers();
    }

    final void searchPassengers() {
        // Any open add form is closed first, so the loading panel and results are not hidden
        // behind it.
        removeEditFragment();
        showLoadingFragment(R.id.passenger_progress_fragment, "", ContextCompat.getColor(this, R.color.blue));
        // Running the pending transactions makes the panel's commit finish, so the
        // getLoadingFragment calls below run after it.
        getFragmentManager().executePendingTransactions();
        mListView.post(new HidePassengerFabRunnable(this));
        searchRequest.keyWord = mSearchText.getText().toString().trim();
        UserApi.searchPassengers(searchRequest).subscribe(new PassengerSearchSubscriber(this, getLoadingFragment()),
                new PassengerSearchErrorSubscriber(this, getLoadingFragment()));
    }

    final void loadMorePassengers() {
        // The page number is increased before the request. For example, after page 1 the next call
        // asks for page 2.
        searchRequest.pageNumber++;
        UserApi.searchPassengers(searchRequest).subscribe(new PassengerMoreSubscriber(this), new PassengerMorePageErrorSubscriber(this));
    }

    final void resetPage() {
        searchRequest.pageNumber = 1;
        hasMore = false;
        isLoadingMore = false;
    }

    final void clearPassengers() {
        passengerAdapter.getPassengers().clear();
        passengerAdapter.notifyDataSetChanged();
    }

    final void showPassengers() {
        mListView.setVisibility(View.VISIBLE);
        // The shown rows are replaced, not appended. The footer flag is set from hasMore before
        // the page is added, so 20 rows with hasMore true end with a footer.
        passengerAdapter.getPassengers().clear();
        passengerAdapter.setShowLoadingFooter(hasMore);
        passengerAdapter.addPassengers(passengers);
        passengerAdapter.notifyDataSetChanged();
        hideLoadingFragment();
        mListView.post(new ShowPassengerFabRunnable(this));
        // Clearing both flags lets the next refresh or load-more start.
        isRefreshing = false;
        isLoadingMore = false;
    }

    /**
     * Drops the footer row of the previous page, then adds the new page.
     */
    final void appendPassengers(SearchPassengersPersonResponse response) {
        ArrayList<PersonModel> shown = passengerAdapter.getPassengers();
        // The empty check avoids get(-1). Removing the footer before adding keeps it from sitting
        // in the middle of the list, and no footer is re-added here.
        if (!shown.isEmpty() && shown.get(shown.size() - 1).isLoading == 1) {
            shown.remove(shown.size() - 1);
        }
        passengerAdapter.addPassengers(response.results);
        passengerAdapter.notifyDataSetChanged();
        isLoadingMore = false;
    }

    public void refreshPassengerList() {
        passengerAdapter.notifyDataSetChanged();
    }

    static void selectPassenger(UserPassengerActivity activity, PersonModel model) {
        // Toggles the model, so a second tap on the same passenger removes it.
        if (activity.selectedPassengers.contains(model)) {
            activity.selectedPassengers.remove(model);
        } else {
            activity.selectedPassengers.add(model);
        }
    }

    /**
     * Shows the number of selected passengers, plus those given, in the title.
     */
    final void updateSelectedCount(int extra) {
        // For example, 2 selected plus extra 1 shows a count of 3 in the title, and a total of 0
        // restores the plain title.
        int count = selectedPassengers.size() + extra;
        if (count == 0) {
            getSupportActionBar().setTitle(R.string.user_passenger_title);
        } else {
            getSupportActionBar().setTitle(getString(R.string.user_passenger_selected, count));
        }
    }

    /**
     * The form for a new passenger; once saved, PassengerRefreshListener reloads the list.
     */
    @OnClick(R.id.button_floating_action)
    public void addPassenger() {
        PassengerEditFragment fragment = new PassengerEditFragment();
        fragment.setPassenger(null, 2);
        // The reveal starts at the button's centre, and the half width is halved in integer maths
        // before adding. For example, x 600 and width 112 give 656.
        fragment.setRevealPosition((int) (mFloatingBtn.getX() + mFloatingBtn.getWidth() / 2),
                (int) (mFloatingBtn.getY() + mFloatingBtn.getHeight() / 2));
        fragment.setRefreshListener(new PassengerRefreshListener(this));
        getFragmentManager().beginTransaction()
                .add(R.id.layout_container, fragment, EDIT_TAG)
                .commitAllowingStateLoss();
        getSupportActionBar().setTitle(R.string.train_add_passenger_title);
        // The button is hidden 100 ms after the form is added.
        mListView.postDelayed(new HidePassengerFabDelayedRunnable(this), 100);
    }

    @Override
    public void onRefresh() {
        // The pull spinner stops at once, and the reload is left to the silent listener.
        mRefreshLayout.setRefreshing(false);
        silentRefreshListener.onRefreshResult(true);
    }

    /**
     * Returns true only when an add form was open and was closed, so onBackPressed then consumes
     * the back press.
     */
    final boolean removeEditFragment() {
        PassengerEditFragment fragment = (PassengerEditFragment) getFragmentManager().findFragmentByTag(EDIT_TAG);
        if (fragment == null) {
            return false;
        }
        fragment.close();
        getSupportActionBar().setTitle(R.string.user_passenger_title);
        // The button is shown again 300 ms after the form closes.
        mListView.postDelayed(new ShowPassengerFabDelayedRunnable(this), 300);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!removeEditFragment()) {
            super.onBackPressed();
        }
    }

    public void setIdCardSelectListener(IdCardCallback callback) {
        idCardCallback = callback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any result with data for this request reaches the
        // callback.
        if (requestCode == REQUEST_ID_CARD && data != null && idCardCallback != null) {
            // isAdd is passed as true when the "isAdd" extra is 0 or missing, and as false for any
            // other value.
            idCardCallback.onIdCardResult((IDCardModel) data.getSerializableExtra("cardModel"),
                    data.getIntExtra("isAdd", 0) == 0);
        }
    }

    /**
     * Works out the first letters of the last page off the main thread, then shows the list.
     */
    class LoadPassengersTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // This runs on a worker thread over the passengers field, which must be set before the
            // task starts. onPostExecute then runs showPassengers on the main thread with the
            // letters filled in.
            for (PersonModel passenger : passengers) {
                // Each passenger's first letter comes from UserContactActivity.firstLetter applied
                // to userName.
                passenger.nameFirstLetter = UserContactActivity.firstLetter(passenger.userName);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showPassengers();
        }
    }
}
