/*
 * Booking screen for other people. The user picks people from the staff and contacts tabs or from
 * a search list and confirms them in a dialog; the corporate policy then loads and the policy
 * holder page opens, followed by the order form of the business. businessType, read once from the
 * intent, picks the branch everywhere. The picked people are held in the shared PassengerBook
 * singleton; the passengers list here only buffers search results and is emptied on each new
 * query. The many SelectPolicy* callback objects are each given this activity, and the
 * package-private methods below are reachable from them. Forms are shown in layout_container while
 * the tabs, floating button and bottom bar are hidden.
 */
package com.privalio.android.common;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.GetCorpStuffRequest;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SearchPassengersRequest;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.business.train.SeatModel;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.common.fragment.ContactListFragment;
import com.privalio.android.common.fragment.EmployeeListFragment;
import com.privalio.android.common.fragment.SelectPassengerFragment;
import com.privalio.android.device.BookingState;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.di.flight.DaggerFlightViewComponent;
import com.privalio.android.flight.adapter.PassengerListAdapter;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.flight.model.FlightPolicyRuleModel;
import com.privalio.android.fragment.MessageDialogFragment;
import com.privalio.android.fragment.PassengerEditFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.fragment.UserAddPassengerFragment;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.activity.HotelOrderActivity;
import com.privalio.android.hotel.fragment.HotelConsumerModifyFragment;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.train.activity.TrainOrderActivity;
import com.privalio.android.train.fragment.TrainDetailFragment;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.user.api.UserApi;

import java.util.ArrayList;

/**
 * Booking for others: pick the passengers (staff and contacts tabs, search, add), load the
 * corporate policy of the business (extra "businessType": 0 flight, 1 hotel, 2 train), choose the
 * policy holder in SelectPassengerFragment, then go on to the order form.
 */
public class SelectPolicyActivity extends BaseActivity {

    /**
     * Set once in onCreate. A missing extra gives 0, which takes every flight branch.
     */
    int businessType;
    /**
     * Flight condition read by startPay, checkClass and confirmClass.
     */
    FlightFilter flightPolicy;
    /**
     * Only the condition that matches businessType is read from the intent; the other one stays
     * null.
     */
    HotelConditionModel hotelPolicy;
    TrainConditionModel trainPolicy;
    /**
     * corpPolicy goes to the train order only when the seat breaks policy, while hotelCorpPolicy
     * always goes to the hotel order.
     */
    CorpPolicyResponse corpPolicy;
    CorpPolicyResponse hotelCorpPolicy;

    View contentView;
    View pageIndicator;
    View bottomBar;
    View searchLayout;
    SearchView searchView;
    MenuItem searchMenuItem;
    MenuItem addMenuItem;
    /**
     * True while the toolbar search view is shown; onBackPressed checks it before anything else.
     */
    boolean searchMode;
    /**
     * Set by searchStuffs. While it stays true, onQueryTextChange starts no new search, so the
     * callbacks have to clear it or typing stops searching.
     */
    boolean loading;

    PolicyPagerAdapter pagerAdapter;
    PassengerListAdapter passengerAdapter;
    /**
     * One final list that is cleared and refilled; it is emptied before each new query and when
     * search closes.
     */
    final ArrayList<PersonModel> passengers = new ArrayList<>();
    /**
     * Built once and reused, so onBackPressed can compare the fragment in the container with this
     * exact instance.
     */
    SelectPassengerFragment flightFragment;
    /**
     * Set while the confirmation dialog is showing, and reset to null when it is dismissed.
     */
    MaterialDialog selectDialog;
    /**
     * Set while the policy loads, and reset in onPolicyDialogDismiss.
     */
    ProgressDialogFragment policyDialog;
    /**
     * Held so refreshList can close this same form.
     */
    PassengerEditFragment editFragment;

    @Override
    protected void injectDependencies() {
        // The flight view component is used for injection whatever the businessType is.
        DaggerFlightViewComponent.create().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_policy_layout);
        initToolbar();
        getSupportActionBar().setTitle(R.string.select_passenger_title);

        // A missing extra defaults to 0, the flight case, and no condition is read for it.
        businessType = getIntent().getIntExtra("businessType", 0);
        if (businessType == 1) {
            // The hotel condition is read as a Parcelable and the train one as a Serializable, so
            // the caller must put them in those forms.
            hotelPolicy = getIntent().getParcelableExtra("condition");
        } else if (businessType == 2) {
            trainPolicy = (TrainConditionModel) getIntent().getSerializableExtra("condition");
        }

        contentView = findViewById(R.id.content);
        bottomBar = findViewById(R.id.bottom_container);
        // A tap anywhere on the bottom bar starts the confirmation step.
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPassengers();
            }
        });
        // The floating button starts hidden; refreshList shows it again, and a tap opens a blank
        // edit form.
        pageIndicator = findViewById(R.id.button_floating_action);
        pageIndicator.setVisibility(View.GONE);
        pageIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditFragment();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.add_view_pager);
        pagerAdapter = new PolicyPagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 2 keeps both tab fragments from being destroyed
        // when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new SelectPolicyPageChangeListener(this));
        ((TabLayout) findViewById(R.id.sliding_tabs)).setupWithViewPager(viewPager);

        // Search results go in a separate list laid over the tabs; searchLayout points at that
        // list, so showing and hiding act on it directly.
        RecyclerView resultList = (RecyclerView) findViewById(R.id.search_recyclerView);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        passengerAdapter = new PassengerListAdapter(this, businessType);
        passengerAdapter.setListener(new SelectPolicyPersonCallback(this));
        resultList.setAdapter(passengerAdapter);
        searchLayout = resultList;

        // Built now, but shown later through showFragment once the policy has loaded; both of its
        // listeners are callback objects given this activity.
        flightFragment = new SelectPassengerFragment();
        flightFragment.setBookingType(businessType);
        flightFragment.setConfirmListener(new SelectPolicyRetryCallback(this));
        flightFragment.setTypeChangeListener(new SelectPolicyLoadedCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shared_select_policy, menu);
        // Kept so startSearch can hide them and clearSearch can show them again. Both are null
        // until the menu has been inflated.
        searchMenuItem = menu.findItem(R.id.search);
        addMenuItem = menu.findItem(R.id.add_card);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            startSearch();
            return true;
        }
        if (item.getItemId() == R.id.add_card) {
            openAddFlow();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level at a time: first the search, then the policy holder page, then
        // any other form in the container, and only then the screen itself.
        if (searchMode) {
            clearSearch();
        } else if (getFragmentManager().findFragmentById(R.id.layout_container) == flightFragment) {
            // Leaving the policy holder page runs the same callback that serves as its type change
            // listener.
            new SelectPolicyLoadedCallback(this).onConfirm();
        } else if (getFragmentManager().findFragmentById(R.id.layout_container) != null) {
            // Any other fragment in the container, such as an add or edit form, is closed through
            // the same reload path.
            reloadPassengers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Swaps the toolbar title for a search view and shows the results list over the tabs;
     * clearSearch undoes each of these steps.
     */
    private void startSearch() {
        searchMode = true;
        searchMenuItem.setVisible(false);
        addMenuItem.setVisible(false);
        searchView = (SearchView) getLayoutInflater().inflate(R.layout.toolbar_search, null, false);
        searchView.setQueryHint(getString(R.string.search_passenger));
        // Expands the view at once, so the field is ready to type in without tapping the icon
        // first.
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the view's default handling, since results
                // already follow each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Blank text is ignored, and a query that arrives while a search is running is
                // dropped, not queued. For example, if "a" is still loading when "ab" is typed,
                // "ab" starts no search, so the list can lag behind the text.
                if (!newText.trim().isEmpty() && !loading) {
                    passengers.clear();
                    searchStuffs(newText.trim());
                }
                return false;
            }
        });
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(searchView);
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Staff matching the text first, then the passengers (loadStuffs) added after them.
     */
    private void searchStuffs(String text) {
        // Set before the request so that onQueryTextChange skips new text until a callback clears
        // the flag.
        loading = true;
        GetCorpStuffRequest request = new GetCorpStuffRequest();
        request.corpId = CorpUtils.getCorpId(getApplicationContext());
        // Only page 1, with a size of 50, is requested.
        request.pageSize = 50;
        request.pageNumber = 1;
        request.keyWord = text;
        // The success callback receives the text so it can run loadStuffs with the same keyword
        // and add passengers after the staff.
        UserApi.getCorpStuff(request).subscribe(new SelectPolicyStuffCallback(this, text), new SelectPolicyLoadErrorCallback(this));
    }

    /**
     * Second stage of a search: passengers matching the same keyword, again page 1 of 50. Its
     * error callback differs from the one used for the staff search.
     */
    final void loadStuffs(String text) {
        SearchPassengersRequest request = new SearchPassengersRequest();
        request.corpId = CorpUtils.getCorpId(getApplicationContext());
        request.pageSize = 50;
        request.pageNumber = 1;
        request.keyWord = text;
        UserApi.searchPassengers(request).subscribe(new SelectPolicySearchCallback(this), new SelectPolicyIgnoreErrorCallback(this));
    }

    /**
     * The search view is only hidden, not removed from the toolbar; startSearch inflates a new one
     * each time.
     */
    final void clearSearch() {
        if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }
        searchLayout.setVisibility(View.GONE);
        passengers.clear();
        passengerAdapter.clear();
        // The menu items exist only after onCreateOptionsMenu has run.
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(true);
            addMenuItem.setVisible(true);
        }
        searchMode = false;
    }

    /**
     * Hotels add a consumer in a dialog, the others open the add-passenger form.
     */
    private void openAddFlow() {
        if (businessType == 1) {
            HotelConsumerModifyFragment dialogFragment = new HotelConsumerModifyFragment();
            // Shown as a dialog on top, so the tabs stay visible, unlike the else branch, which
            // goes through showFragment.
            dialogFragment.initArguments(false, false, 0, true);
            dialogFragment.setConfirmListener(new SelectPolicyDialogCallback(this));
            dialogFragment.show(getFragmentManager(), "");
        } else {
            UserAddPassengerFragment fragment = new UserAddPassengerFragment();
            // Flights use passenger type 0 and trains type 2; hotels never reach this branch.
            fragment.setPassengerType(businessType == 0 ? 0 : 2);
            fragment.setSaveListener(new SelectPolicyRefreshCallback(this));
            showFragment(fragment);
        }
    }

    /**
     * Opens the edit form for a new passenger (null) of this business; refreshList later closes
     * this same instance through editFragment.
     */
    private void showEditFragment() {
        editFragment = new PassengerEditFragment();
        editFragment.setPassenger(null, businessType);
        editFragment.setRefreshListener(new SelectPolicyToggleCallback(this));
        showFragment(editFragment);
    }

    final void showFragment(Fragment fragment) {
        // Hides the tabs, floating button and bottom bar so the form fills the screen. refreshList
        // shows them again, but restoreList does not.
        contentView.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        // replace keeps one form at a time in the container. commitAllowingStateLoss lets the swap
        // happen even after the state has been saved, but the change can then be lost on restore.
        getFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Back to the lists from a form or from the policy holder page.
     */
    final void restoreList() {
        // Removes whatever fragment is in the container, if there is one, then has the tab lists
        // redraw so that newly picked people appear.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        pagerAdapter.notifyPassengerAdded();
    }

    final void reloadPassengers() {
        new SelectPolicyLoadedCallback(this).onConfirm();
    }

    /**
     * editFragment must already be set by showEditFragment, or close() is called on null.
     */
    final void refreshList() {
        editFragment.close();
        contentView.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        // Both tabs reload their data after the edit.
        pagerAdapter.refreshAll();
    }

    /**
     * Next: with no passenger picked the step is refused; otherwise the picked names are shown for
     * a last check before the policy loads.
     */
    private void confirmPassengers() {
        // Reads the shared PassengerBook selection that the tabs and the search list pick into.
        ArrayList<PersonModel> picked = PassengerBook.getInstance().passengers;
        if (picked.size() == 0) {
            // Only hotels get their own hint; flights and trains share the flight message.
            UiHelper.showSnackbarRes(findViewById(android.R.id.content),
                    businessType == 1 ? R.string.select_hotel_passenger : R.string.select_flight_passenger);
            return;
        }
        StringBuilder names = new StringBuilder();
        // One display name per line. trim drops the final newline, so two people give "A\nB".
        for (PersonModel person : picked) {
            names.append(com.privalio.android.util.StringUtils.getDisplayName(person)).append('\n');
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.select_passenger_title);
        builder.content(names.toString().trim());
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        // The button actions are handled in SelectPolicyDialogAdapter, and the dismiss listener
        // clears selectDialog.
        builder.callback(new SelectPolicyDialogAdapter(this));
        builder.dismissListener(new SelectPolicyDialogDismissListener(this));
        selectDialog = builder.show();
    }

    /**
     * Called on dismiss; it only forgets the dialog reference.
     */
    final void onSelectDialogDismiss(MaterialDialog dialog) {
        selectDialog = null;
    }

    /**
     * Loads the corporate policy of the business; flights show the policy holder page from their
     * callback, hotels and trains once the success dialog closes.
     */
    final void refreshPolicy() {
        // The loading fragment is shown before the request and handed to each callback along with
        // the activity.
        policyDialog = UiHelper.showLoadingFragment(this, getString(R.string.login_tip));
        CorpPolicyRequest request = new CorpPolicyRequest();
        // The policyId comes from the cached user info, so getUserInfo has to return a user here.
        request.policyId = ResponseCache.getInstance().getUserInfo(getApplicationContext()).policyID;
        if (businessType == 0) {
            // For flights, closing the dialog does nothing by itself, whereas hotels and trains
            // use SelectPolicyDismissListener.
            policyDialog.setDismissListener(new SelectPolicyNoopDismissListener(this));
            UserApi.getCorpPolicy(request).subscribe(new SelectPolicyFlightCallback(this, policyDialog),
                    new SelectPolicyFlightErrorCallback(this, policyDialog));
        } else if (businessType == 1) {
            policyDialog.setDismissListener(new SelectPolicyDismissListener(this));
            UserApi.getCorpPolicy(request).subscribe(new SelectPolicyHotelCallback(this, policyDialog),
                    new SelectPolicyHotelErrorCallback(this, policyDialog));
        } else {
            policyDialog.setDismissListener(new SelectPolicyDismissListener(this));
            UserApi.getCorpPolicy(request).subscribe(new SelectPolicyTrainCallback(this, policyDialog),
                    new SelectPolicyErrorCallback(this, policyDialog));
        }
    }

    /**
     * Closing the policy dialog opens the policy holder page in the container.
     */
    final void onPolicyDialogDismiss(ProgressDialogFragment dialog) {
        policyDialog = null;
        showFragment(flightFragment);
    }

    /**
     * The policy holder is chosen: on to the order form of the business.
     */
    final void startPay() {
        // For flights, the class model from the intent is checked against the policy. A class
        // within the policy books at once; for one outside it, the policy text is shown first and
        // the dialog callback takes over.
        if (businessType == 0) {
            FlightClassModel model = (FlightClassModel) getIntent().getSerializableExtra("classModel");
            if (checkClass(model).isLegal) {
                confirmClass(model);
            } else {
                MessageDialogFragment dialog = new MessageDialogFragment();
                dialog.setMessage(flightPolicy.policyText);
                dialog.setCallback(new SelectPolicyClassCallback(this, model));
                dialog.show(getFragmentManager(), "");
            }
        } else if (businessType == 1) {
            // Hotels pass the room from the intent and the price policy from the hotel condition.
            startOrder((HotelRoomModel) getIntent().getParcelableExtra("classModel"), hotelPolicy.pricePolicy);
        } else {
            TrainListModel train = (TrainListModel) getIntent().getSerializableExtra("train");
            SeatModel seat = (SeatModel) getIntent().getSerializableExtra("seatModel");
            Intent intent = new Intent(this, TrainOrderActivity.class);
            intent.putExtra("train", train);
            intent.putExtra("seat", seat);
            intent.putExtra("condition", trainPolicy);
            // The fees from the previous screen are passed through unchanged; serviceFee defaults
            // to 0.0 when it is missing.
            intent.putExtra("serviceFee", getIntent().getFloatExtra("serviceFee", 0.0f));
            intent.putExtra("corpServiceFee", getIntent().getStringExtra("corpServiceFee"));
            // the policy goes along only for a seat outside it, which then needs a reason
            if (TrainDetailFragment.breaksPolicy(getApplicationContext(), train, seat, trainPolicy)) {
                intent.putExtra("corpPolicyResponse", corpPolicy);
            }
            startActivity(intent);
        }
    }

    /**
     * Checks the class against the flight policy's lowest price and the cached CorpPolicyResponse,
     * using the return date for a return leg and the departure date otherwise. The cache is looked
     * up by class name, so the response must have been stored under that key.
     */
    private FlightPolicyRuleModel checkClass(FlightClassModel model) {
        boolean isBackTrip = getIntent().getBooleanExtra("isBackTrip", false);
        return AirlineHelper.checkPolicyRule(model, flightPolicy.lowestPrice,
                (CorpPolicyResponse) ResponseCache.getInstance().getFromMemory(CorpPolicyResponse.class.getName()),
                isBackTrip ? flightPolicy.returnDate : flightPolicy.departDate);
    }

    /**
     * Records the class of the leg and goes on to booking, as FlightDetailFragment.proceedToBooking
     * does: a rule within the policy goes as null, one outside it with isFltBooking.
     */
    final void confirmClass(FlightClassModel model) {
        // The class is stored in the outbound or return slot of the shared BookingState before
        // booking starts.
        boolean isBackTrip = getIntent().getBooleanExtra("isBackTrip", false);
        if (isBackTrip) {
            BookingState.getInstance().returnClass = model;
        } else {
            BookingState.getInstance().outboundClass = model;
        }
        FlightPolicyRuleModel rule = checkClass(model);
        // isFltBooking is copied from the flight condition onto the rule before the rule is passed
        // on.
        rule.isFltBooking = flightPolicy.isFltBooking;
        AirlineHelper.startBooking(this, isBackTrip, flightPolicy, rule.isLegal ? null : rule);
    }

    /**
     * Builds the hotel order intent from the room and price policy, plus the hotel id, name, image
     * and idTC taken from this screen's own intent; both ids default to 0 when missing.
     */
    public void startOrder(HotelRoomModel room, HotelsRoomPricePolicie pricePolicy) {
        Intent intent = new Intent(this, HotelOrderActivity.class);
        intent.putExtra("room", room);
        intent.putExtra("roomPolice", pricePolicy);
        intent.putExtra("id", getIntent().getIntExtra("id", 0));
        intent.putExtra("name", getIntent().getStringExtra("name"));
        intent.putExtra("condition", hotelPolicy);
        intent.putExtra("hotelImage", getIntent().getStringExtra("hotelImage"));
        intent.putExtra("idTC", getIntent().getIntExtra("idTC", 0));
        intent.putExtra("corpPolicyResponse", hotelCorpPolicy);
        // the price ceiling the hotel screen worked out with the policy (hasBreakfast marks one)
        if (hotelPolicy.hasBreakfast) {
            intent.putExtra("policyPrice", hotelPolicy.starLevel);
        }
        startActivity(intent);
    }

    /**
     * Page 0 lists the company staff, page 1 the contacts; both pick into PassengerBook.
     */
    class PolicyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are looked up by position, so the string array needs at least two entries.
         */
        final String[] pageTitles = getResources().getStringArray(R.array.selectpassenger_title_array);
        /**
         * Fragments are cached in fields so that refreshAll and notifyPassengerAdded can reach
         * them directly.
         */
        EmployeeListFragment employeeFragment;
        ContactListFragment contactFragment;

        PolicyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created once, set up for businessType, and the same instance is
            // returned on later calls.
            if (position == 0) {
                if (employeeFragment == null) {
                    employeeFragment = new EmployeeListFragment();
                    employeeFragment.setShowButton(false);
                    employeeFragment.setPassengerType(businessType);
                }
                return employeeFragment;
            }
            if (contactFragment == null) {
                contactFragment = new ContactListFragment();
                contactFragment.setMode(businessType);
            }
            return contactFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            // Fixed at two pages: staff and contacts.
            return 2;
        }

        /**
         * getItem is called for both positions first, so neither field is null when the refresh
         * calls run.
         */
        void refreshAll() {
            getItem(0);
            getItem(1);
            employeeFragment.resetAndReload();
            contactFragment.refresh();
        }

        /**
         * The null checks let this run before either tab exists; the employee list also needs its
         * adapter to be set.
         */
        void notifyPassengerAdded() {
            if (employeeFragment != null && employeeFragment.getAdapter() != null) {
                employeeFragment.notifyDataChanged();
            }
            if (contactFragment != null) {
                contactFragment.notifyAdapterIfReady();
            }
        }
    }
}
