/*
 * Activity for picking the people on an order from two tabs, an employee list and a contact list,
 * adding a new person, or searching company staff from the toolbar. orderType from the intent
 * picks the title, the add flow the floating button opens, and which duplicate checks run. The
 * selected people live in the shared PassengerBook singleton. The done item checks the selection
 * size and then checkDuplicates, which shows a dialog and blocks finishing on the first duplicate
 * it finds. inAddMode and searchMode track the two overlay states, and back and home unwind them
 * before the activity is left.
 */
package com.privalio.android.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.GetCorpStuffRequest;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SearchPassengersRequest;
import com.privalio.android.common.fragment.ContactListFragment;
import com.privalio.android.common.fragment.EmployeeListFragment;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.flight.adapter.PassengerListAdapter;
import com.privalio.android.helper.IdCardHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.fragment.HotelConsumerModifyFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.MyLayoutManager;

import java.util.ArrayList;

public class PersonListFragment extends BaseActivity
		implements  View.OnClickListener {
	public static final String TAG = "PersonListFragment";

	ViewPager viewPager;
	FloatingActionButton fab;
	PassengerPagerAdapter pagerAdapter;
	PersonListFragment.SelectionListener selectionListener;
	int personType;

	/**
	 * Window coordinates of the floating button, captured on each click before the add flow opens.
	 */
	int fabX, fabY;
	int orderType;

	public MenuItem doneItem;
	public MenuItem contactSearchItem;

	View searchToolbarView;
	SearchView searchView;
	RecyclerView resultList;
	PassengerListAdapter adapter;
	boolean searching;

	/**
	 * Both flags are reset before every pair comparison in checkDuplicates and set right before it
	 * returns true.
	 */
	boolean hasCardRepeat = false;
	boolean nameRepeatShown = false;
	boolean inAddMode = false;
	boolean forPrivate = false;
	ArrayList<PersonModel> searchResults = new ArrayList<>();
	boolean searchMode = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_floating_action:
				// getLocationInWindow fills the array as [x, y].
				int[] location = new int[2];
				fab.getLocationInWindow(location);
				fabX = location[0];
				fabY = location[1];
				openAddFlow();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_addperson_layout);
		initToolbar();

		// A missing or zero extra leaves orderType at 0, which takes the default title branch.
		if (getIntent().getIntExtra("orderType", 0)!=0){
			orderType = getIntent().getIntExtra("orderType", 0);
		}
		// Defaults to true, so without the extra the second tab is selected first.
		forPrivate = getIntent().getBooleanExtra("isForPrivate", true);
		if (orderType == 777) {
			getSupportActionBar().setTitle(getString(R.string.select_passenger_title));
		} else if (orderType == 888) {
			getSupportActionBar().setTitle(R.string.select_consumer);
		} else {
			getSupportActionBar().setTitle(getString(R.string.select_passenger_title));
		}

		viewPager = (ViewPager) findViewById(R.id.add_view_pager);
		pagerAdapter = new PersonListFragment.PassengerPagerAdapter(getFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// With only two pages, a limit of 2 keeps both tab fragments around when the other tab is
		// selected.
		viewPager.setOffscreenPageLimit(2);

		final TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// ARGB colors: semi-transparent white for unselected tabs and opaque white for the
		// selected tab.
		tabLayout.setTabTextColors(0x88ffffff, 0xffffffff);
		tabLayout.setupWithViewPager(viewPager);
		if (forPrivate) {
			viewPager.setCurrentItem(1);
		} else {
			viewPager.setCurrentItem(0);
		}

		fab = (FloatingActionButton) findViewById(R.id.button_floating_action);
		fab.setRippleColor(getResources().getColor(R.color.blue));
		fab.setOnClickListener(this);


		resultList = (RecyclerView) findViewById(R.id.search_recyclerView);
		resultList.setLayoutManager(new MyLayoutManager(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.done, menu);
		doneItem = menu.findItem(R.id.done);
		menu.findItem(R.id.done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		contactSearchItem = menu.findItem(R.id.contact_search);
		contactSearchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// invalidateOptionsMenu makes this run again, so entering add mode hides both items here.
		if (inAddMode) {
			menu.findItem(R.id.done).setVisible(false);
			menu.findItem(R.id.contact_search).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.done) {
			// An empty selection shows a snackbar and consumes the event. More than 20 returns
			// false without finishing; 21 selected people, for example, only get the tip. Any
			// other count falls through to the duplicate check below.
			if(PassengerBook.getInstance().passengers.size()==0) {
				UiHelper.showSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.select_reason));
				return true;
			}else if (PassengerBook.getInstance().passengers.size()>20){
				UiHelper.showSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.hotel_passenger_count_error_tip));
				return false;
			}
		}
		if (item.getItemId() == R.id.contact_search) {
			fab.setVisibility(View.GONE);
			// The search toolbar is inflated anew each time and installed as the action bar's
			// custom view.
			searchToolbarView = getLayoutInflater().inflate(R.layout.toolbar_search, null, false);
			searchView = (SearchView) searchToolbarView.findViewById(R.id.search_text);
			SpannableString spannedHint = new SpannableString(getString(R.string.search_passenger));
			// The span covers the whole hint, so the hint text is white.
			spannedHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, spannedHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			searchView.setQueryHint(spannedHint);
			searchView.onActionViewExpanded();
			searchView.setOnQueryTextListener(new PersonSearchQueryListener(this));
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setCustomView(searchToolbarView);
			contactSearchItem.setVisible(false);
			doneItem.setVisible(false);
			setupResultList();
			resultList.setVisibility(View.VISIBLE);
			searchMode = true;
			return true;
		} else {
			// In add or search mode, home only leaves that mode through onBackPressed.
			if (item.getItemId() == android.R.id.home && (inAddMode || searchMode)) {
				onBackPressed();
				return true;
			}
			// Reached for every other item, including home outside add and search mode: when no
			// duplicate is found the result is set and the activity finishes before home is checked.
			if (!validatePassengers(orderType)) {
				// orderType doubles as the activity's result code.
				setResult(orderType);
				finish();
				return true;
			} else if (item.getItemId() == android.R.id.home) {
				onBackPressed();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	public void refreshSearchTab() {
		pagerAdapter.refreshSearchPage();
	}

	public void refreshAllTabs() {
		pagerAdapter.refreshAllPages();
	}

	public void setPersonType(int type) {
		this.personType = type;
	}

	/**
	 * Returns true when checkDuplicates found a duplicate and showed a dialog; a null list counts
	 * as no duplicate.
	 */
	public boolean validatePassengers(int orderType) {
		ArrayList<PersonModel> passengers = PassengerBook.getInstance().passengers;
		if (passengers != null) {
			return checkDuplicates(passengers, orderType);
		}
		return false;
	}

	/**
	 * Both passes compare every ordered pair (i, j) with i != j, so each pair is checked in both
	 * orders, and the first match shows one dialog and returns true.
	 */
	private boolean checkDuplicates(ArrayList<PersonModel> passengers, int orderType) {
		// 检查重复证件
		for (int i = 0; i < passengers.size(); i++) {
			PersonModel leftPerson = passengers.get(i);
			for (int j = 0; j < passengers.size(); j++) {
				PersonModel rightPerson = passengers.get(j);
				if (i == j) {
					continue;
				}
				hasCardRepeat = false;
				nameRepeatShown = false;
				// The card pass runs only for 777 or 999. It compares the card pickCard chooses
				// for each person: the same cardType and cardNumber is a duplicate, and the
				// message names left then right.
				if (orderType == 777 || orderType == 999) {
					IdCardHelper helper = new IdCardHelper();
					// People with no cards are skipped, so pickCard never gets an empty list.
					if (leftPerson.cardList.size() == 0 || rightPerson.cardList.size() == 0)
						continue;
					IDCardModel leftCard = helper.pickCard(leftPerson.cardList);
					IDCardModel rightCard = helper.pickCard(rightPerson.cardList);

					if (leftCard.cardType == rightCard.cardType && leftCard.cardNumber.equals(rightCard.cardNumber)) {
						hasCardRepeat = showRepeatDialog(String.format(getString(R.string.repeat_card_num), leftPerson.userName, rightPerson.userName), false, orderType);
						return true;
					}
				}
			}
		}
		// Second pass: for order types other than 777 and 999, two people with the same non-null
		// corpUID are duplicates. For 777 and 999, two people with the same non-empty userName
		// are.
		for( int i = 0; i < passengers.size(); i++) {
			PersonModel leftPerson = passengers.get(i);
			for (int j = 0; j < passengers.size(); j++) {
				PersonModel rightPerson = passengers.get(j);
				if (i == j) {
					continue;
				}
				hasCardRepeat = false;
				nameRepeatShown = false;
				if (orderType != 777 && orderType != 999) {
					if (leftPerson.corpUID != null && leftPerson.corpUID.equals(rightPerson.corpUID)) {
						hasCardRepeat = showRepeatDialog(String.format(getString(R.string.repeat_employee), rightPerson.userName), false, orderType);
						return true;
					}
				} else if (leftPerson.userName != null && !leftPerson.userName.equals("") && leftPerson.userName.equals(rightPerson.userName)) {
					if (!nameRepeatShown) {
						nameRepeatShown = true;
						hasCardRepeat = showRepeatDialog(String.format(getString(R.string.repeat_passenger_name), leftPerson.userName), nameRepeatShown, orderType);
					}
					return true;
				}
				// For 888 the corpUID branch above returns only on a match, so a pair with
				// different corpUIDs but the same non-empty name is caught here.
				if (orderType == 888 && leftPerson.userName != null && !leftPerson.userName.equals("") && leftPerson.userName.equals(rightPerson.userName)) {
					if (!nameRepeatShown) {
						nameRepeatShown = true;
						hasCardRepeat = showRepeatDialog(String.format(getString(R.string.repeat_customer_name), leftPerson.userName), nameRepeatShown, orderType);
					}
					return true;
				}
			}
		}
		return nameRepeatShown && hasCardRepeat;
	}

	/**
	 * show() does not wait for the user, so this returns the hasCardRepeat field as it stands; the
	 * button choice reaches PersonDialogCallback later, together with hasNameRepeat and orderType.
	 */
	public boolean showRepeatDialog(String aTitle, boolean hasNameRepeat, int orderType) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View dialogView = inflater.inflate(R.layout.back_layout, null, false);
		TextView dialogMessage = (TextView) dialogView.findViewById(R.id.message);
		if (aTitle != null) {
			dialogMessage.setText(aTitle);
		}
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.title(R.string.hint);
		builder.positiveText(R.string.ok);
		builder.positiveColorRes(R.color.blue);
		builder.negativeColorRes(R.color.blue);
		builder.titleColor(0xFF666666);
		builder.negativeText(R.string.cancel);
		builder.customView(dialogView, false);
		builder.callback(new PersonDialogCallback(this, hasNameRepeat, orderType));
		builder.show();
		return hasCardRepeat;
	}

	private void openAddFlow() {
		// 888 opens the consumer picker dialog; any other order type opens the add-passenger page.
		if (orderType == 888) {
			showConsumerPicker();
		} else {
			showAddPassengerFragment();
		}
	}

	private void showConsumerPicker() {
		HotelConsumerModifyFragment dialogFragment = new HotelConsumerModifyFragment();
		dialogFragment.initArguments(false, false, 0, true);
		dialogFragment.setConfirmListener(new PersonListConfirmListener(this));
		dialogFragment.show(getFragmentManager(), "");
	}

	private void showAddPassengerFragment() {
		UserAddPassengerFragment fragment = new UserAddPassengerFragment();
		// Passenger type is 0 for 777 and 1 for 888; other order types keep the fragment's own
		// default.
		if (orderType == 777) {
			fragment.setPassengerType(0);
		} else if (orderType == 888) {
			fragment.setPassengerType(1);
		}
		fragment.setSaveListener(new PersonListRefreshListener(this));
		// The tag lets removeAddPassengerFragment find the page later. commitAllowingStateLoss
		// lets the commit run even after the activity's state has been saved.
		getFragmentManager().beginTransaction()
				.setCustomAnimations(R.animator.slide_in_right, 0)
				.add(R.id.layout_container, fragment, "UserAddPassengerFragment")
				.addToBackStack("")
				.commitAllowingStateLoss();
		getSupportActionBar().setTitle(R.string.train_add_passenger_title);
		fab.setVisibility(View.GONE);
		// inAddMode plus invalidateOptionsMenu makes onCreateOptionsMenu hide the done and search
		// items.
		inAddMode = true;
		invalidateOptionsMenu();
	}

	public void removeAddPassengerFragment() {
		Fragment fragment = getFragmentManager().findFragmentByTag("UserAddPassengerFragment");
		if (fragment != null) {
			getFragmentManager().beginTransaction()
					.setCustomAnimations(0, R.animator.slide_out_right)
					.remove(fragment)
					.commitAllowingStateLoss();
			// The remove and the pop run only when the tagged fragment is found; otherwise the
			// mode, title and button stay as they are.
			getFragmentManager().popBackStack();
			getSupportActionBar().setTitle(R.string.select_passenger_title);
			fab.setVisibility(View.VISIBLE);
			inAddMode = false;
			invalidateOptionsMenu();
		}
	}

	public void setSelectionListener(PersonListFragment.SelectionListener listener) {
		selectionListener = listener;
	}

	public interface SelectionListener {
		public void onSelectionChanged(int selectedPerson, int maxPerson);
	}

	@Override
	public void onBackPressed() {
		if (inAddMode) {
			removeAddPassengerFragment();
		} else if (searchMode) {
			searchToolbarView.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
			searchResults.clear();
			// adapter is created by setupResultList when search mode starts, so it exists here.
			adapter.clear();
			contactSearchItem.setVisible(true);
			doneItem.setVisible(true);
			searchMode = false;
			fab.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}


	public void setupResultList() {
		adapter = new PassengerListAdapter(this, 3);
		resultList.setAdapter(adapter);
		adapter.setListener(new PersonSelectedListener(this));
	}

	/**
	 * Clears both the local results and the adapter before each request, so results from different
	 * queries do not mix.
	 */
	void startCorpSearch(String aText) {
		searchResults.clear();
		adapter.clear();
		requestCorpStaff(aText);
	}


	private void requestCorpStaff(String query) {
		searching = true;
		GetCorpStuffRequest getCorpStuffRequest = new GetCorpStuffRequest();
		getCorpStuffRequest.corpId = CorpUtils.getCorpId(getApplicationContext());
		// Only the first page of up to 50 matches is requested.
		getCorpStuffRequest.pageSize = 50;
		getCorpStuffRequest.pageNumber = 1;
		getCorpStuffRequest.keyWord = query;
		// Results go to CorpStuffCallback together with the query, and errors go to
		// SearchErrorCallback.
		UserApi.getCorpStuff(getCorpStuffRequest)
				.subscribe(new CorpStuffCallback(this, query), new SearchErrorCallback(this));
	}

	final void requestSearchPassengers(String query) {

		SearchPassengersRequest searchRequest = new SearchPassengersRequest();
		searchRequest.corpId = CorpUtils.getCorpId(getApplicationContext());
		searchRequest.pageSize = 50;
		searchRequest.pageNumber = 1;
		searchRequest.keyWord = query;
		// Results go to SearchResultCallback and errors to IgnoreErrorCallback.
		UserApi.searchPassengers(searchRequest)
				.subscribe(new SearchResultCallback(this), new IgnoreErrorCallback(this));

	}

	// ViewPager adapter
	private class PassengerPagerAdapter extends FragmentPagerAdapter {
		String[] pageTitles;
		EmployeeListFragment corpStaffFragment;
		ContactListFragment searchFragment;

		public PassengerPagerAdapter(FragmentManager fm) {
			super(fm);
			Resources resources = getResources();
			// Titles are indexed by page position, so the array needs at least two entries.
			pageTitles = resources.getStringArray(R.array.selectpassenger_title_array);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}

		/**
		 * Page 0 is the employee list with its button and selection turned off; page 1 is the
		 * contact list. Each new page is kept in its field, and personType is read only when page
		 * 1 is created.
		 */
		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment;
			if (position == 0) {
				corpStaffFragment = new EmployeeListFragment();
				corpStaffFragment.setShowButton(false);
				corpStaffFragment.setAllowSelect(false);
				fragment = corpStaffFragment;
			} else {
				searchFragment = new ContactListFragment();
				searchFragment.setMode(personType);
				fragment = searchFragment;
			}
			return fragment;
		}

		/**
		 * Both refresh methods need getItem to have created the pages first, since they use the
		 * fields it fills.
		 */
		public void refreshSearchPage() {
			searchFragment.refresh();
		}

		public void refreshAllPages() {
			searchFragment.refresh();
			corpStaffFragment.resetAndReload();
		}

		@Override
		public int getCount() {
			return 2;
		}
	}
}
