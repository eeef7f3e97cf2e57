/*
 * Collects flight search conditions on a FlightFilter model: departure and arrival cities picked
 * through CityListActivity, one-way or round trip from a spinner, and dates from a
 * DatePickerFragment. The swapped flag records whether the two city layouts are visually
 * exchanged. swapCities, onActivityResult, refreshCityTexts and openCityList all use it to map
 * on-screen slots to model fields. The date picker and a FlightDynamicFragment are added through
 * the activity's FragmentManager and shown or hidden in turn. The search button validates the
 * cities and then calls the Listener.
 */
package com.privalio.android.flight.booking;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalio.android.CityListActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.enumtype.BusinessEnum;
import com.privalio.android.flight.activity.FlightListActivity;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.AddressHelper;

/**
 * 搜索条件填写页
 * 
 */

public class FlightSearchFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	public static final String TAG = "FlightSearchFragment";


	private DatePickerFragment datePicker;

	TextView departText;

	LinearLayout departLayout;

	LinearLayout arriveLayout;

	TextView arriveText;

	View changeButton;

	TextView dateText;

	Spinner waySpinner;

	/**
	 * Told by notifyListener after a valid search; if it is null, a valid search does nothing
	 * further.
	 */
	Listener listener;

	FlightFilter searchModel;

	boolean datePickerShown = false;

	/**
	 * True while the two city layouts are displayed exchanged; each swapCities call toggles it and
	 * animates to match.
	 */
	boolean swapped = false;
	
	/**
	 * Set by onClick to say which layout was tapped, so onActivityResult knows which city the
	 * result belongs to.
	 */
	boolean selectingArrive;
	
	boolean dynamicShown = false;

	/**
	 * Read by ContentTouchListener, which hides this fragment on an outside tap only while this is
	 * false.
	 */
	boolean canHideOnTouch = true;

	/**
	 * Set by the first search tap whether or not validation passes; after that, hideDatePicker no
	 * longer brings the dynamic fragment back.
	 */
	boolean searched = false;

	FlightListActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		 // The host activity must be a FlightListActivity, or this cast throws.
		 activity = (FlightListActivity) getActivity();

		View view = inflater.inflate(R.layout.flight_search_fragment,
				container, false);

		arriveLayout = (LinearLayout) view
				.findViewById(R.id.edit_arrive_city_layout);

		departLayout = (LinearLayout) view
				.findViewById(R.id.edit_depart_city_layout);

		departText = (TextView) view.findViewById(R.id.edit_depart_city);

		changeButton = view.findViewById(R.id.text_change);

		arriveText = (TextView) view.findViewById(R.id.edit_arrive_city);

		changeButton.setOnClickListener(this);

		departLayout.setOnClickListener(this);
		
		arriveLayout.setOnClickListener(this);

		View contentView = view.findViewById(R.id.flight_serach_content);
		// Taps on the root view that land below this content view are handled by
		// ContentTouchListener.
		ContentTouchListener listener = new ContentTouchListener(this,
				contentView);
		view.setOnTouchListener(listener);

		dateText = (TextView) view.findViewById(R.id.date);

		dateText.setFocusable(true);
		dateText.setFocusableInTouchMode(true);
		dateText.requestFocus();
		dateText.setOnClickListener(this);

		waySpinner = (Spinner) view.findViewById(R.id.spinner_way_type);

		View searchBtn = view.findViewById(R.id.search_btn);

		searchBtn.setOnClickListener(this);

		view.findViewById(R.id.line);

		// initModel must run first, because refreshCityTexts and updateDateText both read
		// searchModel.
		initModel();

		refreshCityTexts();

		updateDateText();

		setupSpinner();
				
		// Adds the child fragment to this fragment's own layout through the activity's
		// FragmentManager, replacing any earlier one, on every onCreateView.
		addDynamicFragment();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result with data is taken as the picked city; requestCode and resultCode are not
		// checked.
		if (data != null) {
			// Example: model depart X, arrive Y, then a swap makes the model depart Y and arrive
			// X, with arriveText on the left. The user taps arriveLayout and picks C. This block
			// restores depart X and arrive Y, the next lines set arrive to C, and refreshCityTexts
			// swaps back to depart C, arrive X. The left label then shows C, which matches the
			// model's departure.
			if (swapped) {
				FlightCityModel temp = searchModel.departCity;
				FlightCityModel temp1 = searchModel.arriveCity;
				searchModel.departCity = temp1;
				searchModel.arriveCity = temp;
				departText.setText(searchModel.departCity.name);
				arriveText.setText(searchModel.arriveCity.name);
			}
			if (selectingArrive) {
				
				searchModel.arriveCity = data
						.getParcelableExtra("data");
			} else {
				searchModel.departCity = data
						.getParcelableExtra("data");
			}

			refreshCityTexts();
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.edit_depart_city_layout:
			selectingArrive=false;
			openCityList();
			break;
		case R.id.edit_arrive_city_layout:
			selectingArrive=true;
			openCityList();
			break;
		case R.id.text_change:
			swapCities();
			break;
		// The dynamic fragment is hidden and passengers are cleared before validation, so both
		// happen even when the search is rejected.
		case R.id.search_btn:
			hideDynamicFragment();
			//清除乘机人
			PassengerBook.getInstance().reset();
			//提交验证机票信息是否选择正确
			if (isValidSearch()) {
				onSearch();
			}
			searched = true;
			break;
		case R.id.date:
			showDatePicker();
			break;

		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		if (parent == waySpinner) {
			// Position 0 of array_way_type means one-way, and any other position means round trip.
			searchModel.singleWay = position == 0 ? true : false;

			updateDateText();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}

	public void onSearch() {

		notifyListener();
	}

	public void notifyListener() {
		if (listener != null) {
			listener.onSearch();
		}
	}

	public void setSearchModel(FlightFilter searchModel) {
		this.searchModel = searchModel;
	}

	public void setCanHideOnTouch(boolean hide) {
		this.canHideOnTouch = hide;
	}

	/**
	 * Rejects cities with equal codes first. It then rejects a pair whose names both contain the
	 * flight_SH text or both contain the flight_BJ text, showing an error dialog for each case. It
	 * returns true only when all three checks pass, so both cities and their code and name must be
	 * non-null.
	 */
	public boolean isValidSearch() {
		boolean valid = false;
		if (searchModel.arriveCity.code.equals(searchModel.departCity.code)) {
			ErrorDialogFragment fragment = new ErrorDialogFragment();
			fragment.setMessage(getString(R.string.city_error));
			fragment.show(getFragmentManager(), "");
		} else if ((searchModel.arriveCity.name)
				.contains(getString(R.string.flight_SH))
				&& (searchModel.departCity.name)
						.contains(getString(R.string.flight_SH))) {
			ErrorDialogFragment fragment = new ErrorDialogFragment();
			fragment.setMessage(getString(R.string.city_error_2));
			fragment.show(getFragmentManager(), "");
		} else if ((searchModel.arriveCity.name)
				.contains(getString(R.string.flight_BJ))
				&& (searchModel.departCity.name)
						.contains(getString(R.string.flight_BJ))) {
			ErrorDialogFragment fragment = new ErrorDialogFragment();
			fragment.setMessage(getString(R.string.city_error_2));
			fragment.show(getFragmentManager(), "");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Exchanges the model cities at once, but each label keeps its text. Instead, the two layouts
	 * slide past each other and swap icons, so each label ends up in the other slot.
	 */
	public boolean swapCities() {
		swapped = !swapped;
		FlightCityModel temp = searchModel.departCity;
		FlightCityModel temp1 = searchModel.arriveCity;
		searchModel.departCity = temp1;
		searchModel.arriveCity = temp;
		if (swapped) {
			int screenWidth = getActivity().getWindowManager()
					.getDefaultDisplay().getWidth();

			// Example: with a screen 1080 px wide, departLayout slides to 555 px and arriveLayout
			// to -555 px over 200 ms.
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(departLayout,
					"translationX", new float[] { 0, screenWidth / 2 + 15 });

			ObjectAnimator anim2 = ObjectAnimator.ofFloat(arriveLayout,
					"translationX", new float[] { 0, -screenWidth / 2 - 15 });
			AnimatorSet animSet = new AnimatorSet();
			animSet.setDuration(200);
			animSet.setInterpolator(new DecelerateInterpolator());
			animSet.playTogether(anim2, anim1);
			animSet.start();

			 // departText now sits in the arrival slot, so it gets the arrive icon, and arriveText
			 // gets the take-off icon.
			 Drawable d2 = getResources().getDrawable(R.drawable.ic_arrive);
			 d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
			 departText.setCompoundDrawables(d2, null, null, null);
			 

			 Drawable d1 = getResources()
			 .getDrawable(R.drawable.ic_take_off);
			 d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
			 arriveText.setCompoundDrawables(d1, null, null, null);
		} else {
			// Swapping back slides both layouts to translation 0 and restores the original icons.
			int screenWidth = getActivity().getWindowManager()
					.getDefaultDisplay().getWidth();

			ObjectAnimator anim1 = ObjectAnimator.ofFloat(departLayout,
					"translationX",
					new float[] { screenWidth / 2, 0.0f });

			ObjectAnimator anim2 = ObjectAnimator.ofFloat(arriveLayout,
					"translationX",
					new float[] { -screenWidth / 2, 0.0f });
			AnimatorSet animSet = new AnimatorSet();
			animSet.setDuration(200);
			animSet.setInterpolator(new DecelerateInterpolator());
			animSet.playTogether(anim2, anim1);
			animSet.start();

			 Drawable d2 = getResources()
			 .getDrawable(R.drawable.ic_take_off);
			 d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
			 departText.setCompoundDrawables(d2, null, null, null);
			 
			 Drawable d1 = getResources()
			 .getDrawable(R.drawable.ic_arrive);
			 d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
			 arriveText.setCompoundDrawables(d1, null, null, null);
		}

		return swapped;
	}

	public void updateDateText() {
		// date4j pattern with a two-digit month and a two-digit day; a one-way trip shows only the
		// departure date, and a round trip joins both dates with the flight_go and flight_break
		// texts.
		String departDate = searchModel.departDate.format("MM月DD日");
		String returnDate = searchModel.returnDate.format("MM月DD日");

		if (searchModel.singleWay) {
			dateText.setText(departDate);
		} else {
			dateText.setText(departDate + getString(R.string.flight_go)
					+ returnDate + getString(R.string.flight_break));
		}

	}

	public void setModel(FlightFilter model) {
		searchModel = model;
	}


	private void initModel() {

		new AddressHelper(getActivity());

		// Replaces any model set earlier through setModel or setSearchModel with the one
		// FlightFilter.getInstance returns.
		searchModel = FlightFilter.getInstance();
	}

	 /**
	  * When swapped, swaps the model cities again and writes each one to the opposite label, so
	  * the labels follow their on-screen slots; see the trace in onActivityResult. A null city
	  * leaves its label unchanged.
	  */
	 public void refreshCityTexts() {
			if (swapped) {
				FlightCityModel temp = searchModel.departCity;
				FlightCityModel temp1 = searchModel.arriveCity;
				searchModel.departCity = temp1;
				searchModel.arriveCity = temp;
				if (searchModel.arriveCity != null) {
					departText.setText(searchModel.arriveCity.name);
				}
				if (searchModel.departCity != null) {
					arriveText.setText(searchModel.departCity.name);
				}
			} else {
				if (searchModel.departCity != null) {
					departText.setText(searchModel.departCity.name);
				}
				if (searchModel.arriveCity != null) {
					arriveText.setText(searchModel.arriveCity.name);
				}
			}
	 }
	private void setupSpinner() {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity(), R.array.array_way_type, R.layout.spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		waySpinner.setAdapter(adapter);

		waySpinner.setOnItemSelectedListener(this);

	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public FlightFilter getSearchModel() {
		return searchModel;
	}

	protected void showDatePicker() {

		// A new picker is built on every call. createDatePicker adds it hidden, this transaction
		// then shows it sliding in from the bottom, and the dynamic fragment is hidden while the
		// picker is up.
		createDatePicker();
		datePicker.setSingleChoice(true);
		datePicker.setSelectedRange(searchModel.departDate,
				searchModel.returnDate);
		FragmentManager fragmentManager = getFragmentManager();

		FragmentTransaction transaction = fragmentManager
				.beginTransaction()
				.setCustomAnimations(R.animator.slide_in_bottom,
						0, 0,
						R.animator.slide_out_bottom).show(datePicker);

		transaction.commit();

		datePickerShown = true;
		hideDynamicFragment();
	}

	public void hideDatePicker() {
		// datePicker must already exist, which is only the case after showDatePicker has run.
		FragmentManager fragmentManager = getFragmentManager();

		FragmentTransaction transaction = fragmentManager
				.beginTransaction()
				.setCustomAnimations(0, R.animator.slide_out_bottom)
				.hide(datePicker);
		transaction.commitAllowingStateLoss();

		datePickerShown = false;
		if (!searched) {
			showDynamicFragment();
		}
	}

	private void createDatePicker() {

		// Type 1 is set, dismissal is wired to hideDatePicker, and a chosen range goes through
		// DateRangeListener. The picker is added to date_picker_layout111 already hidden.
		datePicker = new DatePickerFragment();
		datePicker.setType(1);
		datePicker.setDismissListener(new DatePickerHideListener(this));
		datePicker.setRangeListener(new DateRangeListener(this));
		FragmentManager manager = getFragmentManager();

		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(R.id.date_picker_layout111, datePicker).hide(datePicker)
				.commitAllowingStateLoss();

	}

	private void openCityList() {
		Intent intent = new Intent(getActivity(), CityListActivity.class);
		intent.putExtra("businessType", BusinessEnum.BUSINESS_FLIGHT.getValue());
		// The city list is told which leg is being picked in model terms. When the layouts are
		// swapped, the tapped layout holds the other leg, so the flag is inverted.
		boolean isSelectBackCity=selectingArrive;
		if(swapped){
			isSelectBackCity=!isSelectBackCity;
		}
		intent.putExtra("isSelectBackCity", isSelectBackCity);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		// When hidden, the parent's background is cleared. When shown, it gets a translucent black
		// dim with alpha 0x33, about 20%.
		if (hidden) {

			if (getView() != null) {

				ViewParent parent = getView().getParent();

				if (parent != null) {
					((View) parent).setBackgroundColor(Color.TRANSPARENT);
				}
			}
		} else {

			if (getView() != null) {
				ViewParent parent = getView().getParent();
				if (parent != null) {
					((View) parent).setBackgroundColor(0x33000000);

				}
			}
		}
	}
	
	FlightDynamicFragment dynamicFragment;
	
	private void addDynamicFragment(){

		dynamicFragment = new FlightDynamicFragment();
		dynamicFragment.setListener(new DynamicOpenListener(this));

		FragmentManager manager = getFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction()
				.setCustomAnimations(R.animator.slide_in_bottom, 0, 0, R.animator.slide_out_bottom);
		Fragment oldDynamic = manager.findFragmentByTag("FlightDynamicFragment");
		if (oldDynamic != null) {
			fragmentTransaction.remove(oldDynamic);
		}
		fragmentTransaction.add(R.id.flight_dynamic_layout, dynamicFragment, "FlightDynamicFragment").commit();
	
	}
	
	private void showDynamicFragment(){
		FragmentManager manager = getFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction()
				.setCustomAnimations(R.animator.slide_in_bottom, 0, 0, R.animator.slide_out_bottom);
		// Uses commit, whereas the hide path uses commitAllowingStateLoss.
		fragmentTransaction.show(dynamicFragment).commit();
		dynamicShown = true;
	
	}
	
	
	public void hideDynamicFragment(){
		FragmentManager manager = getFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction()
				.setCustomAnimations(0, R.animator.slide_out_bottom);
		fragmentTransaction.hide(dynamicFragment).commitAllowingStateLoss();
		dynamicShown = false;
	
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
		// Hands this fragment to the application's ref watcher once it is destroyed.
		MiutripApplication.getRefWatcher(getActivity()).watch(this);


	}

	/**
	 * Implemented by the host to run the actual search once isValidSearch passes.
	 */
	public interface Listener {
		public void onSearch();
	}

}
