/*
 * Flight search screen where the user picks departure and arrival cities, travel dates and one-way
 * or round trip, then starts a search. Search state lives in the injected presenter's flightModel.
 * Click handlers set flags (pickingBackDate, editingArriveCity) before opening the date picker
 * fragment or the city list activity, whose result returns through onActivityResult. The swap
 * button animates the two city blocks past each other and flips isCitySwapped, which later city
 * edits and name refreshes consult. Search validates the city pair, records both cities in history
 * and opens the flight list.
 */
package com.privalio.android.flight.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.enumtype.BusinessEnum;
import com.privalio.android.flight.order.FlightCityDatePresenter;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.di.flight.DaggerFlightComponent;
import com.privalio.android.di.flight.FlightActivityModule;
import com.privalio.android.util.DateUtils;

import javax.inject.Inject;

public class FlightSearchActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {


	public final static String TAG = "FlightSearchActivity";

	/**
	 * Presenter whose flightModel holds the cities, dates and singleWay flag that this screen
	 * reads and writes.
	 */
	@Inject
	FlightCityDatePresenter searchModel;

	@Bind(R.id.back_date)
	TextView mTvBackDate;
	@Bind(R.id.search_date)
	TextView mTvDate;

	@Bind(R.id.arrive_hint)
	TextView mTvArriveHint;
	@Bind(R.id.depart_hint)
	TextView mTvDepartHint;

	@Bind(R.id.edit_arrive_city)
	TextView mTvArriveCity;
	@Bind(R.id.edit_depart_city)
	TextView mTvDepartCity;

	@Bind(R.id.edit_depart_city_layout)
	LinearLayout mLayoutEditDepartCity;
	@Bind(R.id.edit_arrive_city_layout)
	LinearLayout mLayoutEditArriveCity;

	@Bind(R.id.spinner_way_type)
	AppCompatSpinner mSpinnerWayType;

	@Bind(R.id.phone_layout)
	LinearLayout phoneLayout;

	/**
	 * True while the picker is open for the return date; showDatePicker reads it to set the
	 * minimum date and the preselected day.
	 */
	boolean pickingBackDate;

	/**
	 * Records which city block was tapped last; together with isCitySwapped it decides which side
	 * the city list result fills.
	 */
	private boolean editingArriveCity;

	LinearLayout backDataLayout;

	/**
	 * Flips on each swap tap; true means the two city blocks are shown in exchanged positions.
	 */
	private boolean isCitySwapped = false;

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		// Spinner position 0 means one way; any other position means round trip.
		if (adapterView == mSpinnerWayType) {
			searchModel.flightModel.singleWay = i == 0;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.flight_search_fragment);
		ButterKnife.bind(this);

		initToolbar();

		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getResources().getString(R.string.flight_search_title));
		}

		backDataLayout = (LinearLayout) findViewById(R.id.back_data_layout);
		TabLayout mFlightSlidingTab = (TabLayout) findViewById(R.id.sliding_tabs);

		// All the setup below, including data loading, runs only when the layout contains the tab
		// bar.
		if (mFlightSlidingTab != null) {
			mFlightSlidingTab.setTabMode(TabLayout.MODE_FIXED);
			mFlightSlidingTab.setBackground(getResources().getDrawable(R.color.blue));
			// ARGB colours: unselected tab text is light grey and selected tab text is white.
			mFlightSlidingTab.setTabTextColors(0xffeeeeee, 0xffffffff);

			mFlightSlidingTab.addTab(mFlightSlidingTab.newTab().setText(getString(R.string.flight_single_way)));
			mFlightSlidingTab.addTab(mFlightSlidingTab.newTab().setText(getString(R.string.flight_round_way)));

			mFlightSlidingTab.setOnTabSelectedListener(new SearchTabSelectedListener(this));

			mTvDate.setFocusable(true);
			mTvDate.setFocusableInTouchMode(true);
			mTvDate.requestFocus();

			mTvBackDate.setFocusable(true);
			mTvBackDate.setFocusableInTouchMode(true);
			// Focus is requested on both dates in turn, so the return date ends up holding it.
			mTvBackDate.requestFocus();

			searchModel.setContext(getApplicationContext());
			initSearchData();
			refreshCityNames();
			refreshDates();

			setupWayTypeSpinner();

			// An empty service phone number hides the phone row.
			if (CorpUtils.getServicePhone(getApplicationContext()).equals("")) {
				phoneLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a returned intent changes the cities; a null intent leaves them untouched.
		if (data != null) {
			// While swapped, the presenter's cities are reversed and the labels are reset from
			// them before the chosen city is applied. English names are used when useEnglish is
			// set.
			if (isCitySwapped) {
				searchModel.reverseCities();
				if (searchModel.useEnglish) {
					mTvDepartCity.setText(searchModel.flightModel.departCity.enName);
					mTvArriveCity.setText(searchModel.flightModel.arriveCity.enName);
				} else {
					mTvDepartCity.setText(searchModel.flightModel.departCity.name);
					mTvArriveCity.setText(searchModel.flightModel.arriveCity.name);
				}
			}

			// editingArriveCity tells the presenter which side the chosen city fills;
			// refreshCityNames then applies the swap state to the labels again.
			searchModel.setCityFromIntent(editingArriveCity, data);
			refreshCityNames();
		}
	}

	@Override
	public void injectDependencies() {
		DaggerFlightComponent.builder()
				.setFlightActivityModule(new FlightActivityModule())
				.build()
				.inject(this);
	}

	@OnClick(R.id.search_date_layout)
	void dataPicker() {
		// The flag must be set before showDatePicker, because that method reads it.
		pickingBackDate = false;
		showDatePicker();
	}

	@OnClick(R.id.back_data_layout)
	void backData() {
		pickingBackDate = true;
		showDatePicker();
	}

	@OnClick(R.id.edit_depart_city_layout)
	void editaDepartCity() {
		// Set before openCityList, which derives isSelectBackCity from it.
		editingArriveCity = false;
		openCityList();
	}

	@OnClick(R.id.text_change)
	void cityChang() {
		toggleCitySwap();
	}


	@OnClick(R.id.edit_arrive_city_layout)
	void editArriveCity() {
		editingArriveCity = true;
		openCityList();
	}


	@OnClick(R.id.search_btn)
	public void search() {
		// The shared passenger list is reset on every search tap, even when validation then fails.
		PassengerBook.getInstance().reset();

		// Only a valid city pair is saved to history and leads to the flight list.
		if (validateCities()) {
			storeSearchCities();
		}
	}

	/**
	 * 保存查询航班的城市记录
	 */
	private void storeSearchCities() {
		CityHistoryStore historyStore = new CityHistoryStore(this);
		//存储历史记录
		historyStore.saveFlightCity(searchModel.flightModel.departCity, 0);
		historyStore.saveFlightCity(searchModel.flightModel.arriveCity, 1);
		//界面跳转
		openFlightList();
	}

	/**
	 * 航班列表
	 */
	private void openFlightList() {
		startActivity(new Intent(this, FlightListActivity.class));
	}


	/**
	 * 查询前的城市验证
	 */
	private boolean validateCities() {
		// Checks run in order: the same city code, then both names containing flight_SH, then both
		// names containing flight_BJ. Any failed check shows an error dialog and returns false;
		// for example, two cities sharing a code stop at the first check.
		if (searchModel.flightModel.arriveCity.code.equals(searchModel.flightModel.departCity.code)) {
			ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
			dialogFragment.setMessage(getString(R.string.city_error));
			dialogFragment.show(getFragmentManager(), "");
			return false;
		} else if (searchModel.flightModel.arriveCity.name.contains(getString(R.string.flight_SH)) &&
				searchModel.flightModel.departCity.name.contains(getString(R.string.flight_SH))) {
			ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
			dialogFragment.setMessage(getString(R.string.city_error_2));
			dialogFragment.show(getFragmentManager(), "");
			return false;
		} else if (searchModel.flightModel.arriveCity.name.contains(getString(R.string.flight_BJ)) &&
				searchModel.flightModel.departCity.name.contains(getString(R.string.flight_BJ))) {
			ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
			dialogFragment.setMessage(getString(R.string.city_error_2));
			dialogFragment.show(getFragmentManager(), "");
			return false;
		}

		return true;
	}

	/**
	 * 调换城市
	 */
	private boolean toggleCitySwap() {
		// The flag flips before the branch is chosen, so the first tap takes the swapped branch.
		isCitySwapped = !isCitySwapped;

		searchModel.swapCities();
		// Each block moves half the screen width plus 15. On a 1080-pixel screen, the depart block
		// goes from 0 to 555 and the arrive block from 0 to -555.
		int width = getWindowManager().getDefaultDisplay().getWidth();

		//动画，更新UI
		if (isCitySwapped) {
			animateTranslation(mLayoutEditDepartCity, 0, width / 2 + 15, mLayoutEditArriveCity, 0, -width / 2 - 15);
			//更新控件显示位置
			mTvArriveCity.setLayoutParams(createGravityParams(Gravity.START));
			mTvDepartCity.setLayoutParams(createGravityParams(Gravity.END));
			mTvArriveHint.setLayoutParams(createGravityParams(Gravity.START));
			mTvDepartHint.setLayoutParams(createGravityParams(Gravity.END));
			//更新文字显示
			mTvDepartHint.setText(R.string.flight_dynamic_arr);
			mTvArriveHint.setText(R.string.depart);
		} else {
			// Unswapping animates from half the width back to 0, the layout position. On a
			// 1080-pixel screen, the depart block goes from 540 to 0.
			animateTranslation(mLayoutEditDepartCity, width / 2, 0, mLayoutEditArriveCity, -width / 2, 0);
			//更新控件显示位置
			mTvDepartCity.setLayoutParams(createGravityParams(Gravity.START));
			mTvArriveCity.setLayoutParams(createGravityParams(Gravity.END));
			mTvDepartHint.setLayoutParams(createGravityParams(Gravity.START));
			mTvArriveHint.setLayoutParams(createGravityParams(Gravity.END));
			//更新文字显示
			mTvDepartHint.setText(R.string.depart);
			mTvArriveHint.setText(R.string.flight_dynamic_arr);
		}
		// Returns the new swap state; cityChang ignores the value.
		return isCitySwapped;
	}

	/**
	 * The return date label is updated only for round trips; in one-way mode mTvBackDate keeps its
	 * previous text.
	 */
	public void refreshDates() {

		mTvDate.setText(searchModel.getDepartDateLabel());

		if (!searchModel.flightModel.singleWay) {
			mTvBackDate.setText(searchModel.getReturnDateLabel());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initSearchData() {
		searchModel.initDefaultCities();
	}

	/**
	 * When swapped, departCity and arriveCity are exchanged in the model on each call. The labels
	 * then take names from the presenter for the current swap flag.
	 */
	private void refreshCityNames() {
		if (isCitySwapped) {
			FlightCityModel temp = searchModel.flightModel.departCity;
			searchModel.flightModel.departCity = searchModel.flightModel.arriveCity;
			searchModel.flightModel.arriveCity = temp;
		}

		mTvDepartCity.setText(searchModel.getCityName(isCitySwapped));
		mTvArriveCity.setText(searchModel.getOtherCityName(isCitySwapped));
	}


	private void setupWayTypeSpinner() {

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.array_way_type, R.layout.spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		mSpinnerWayType.setAdapter(adapter);
		mSpinnerWayType.setOnItemSelectedListener(this);
	}

	public void removeDatePicker() {
		// The picker is found by the tag that showDatePicker adds it under, and removed with a
		// slide-out animation. Nothing happens if it is not showing. commitAllowingStateLoss lets
		// the removal run after state is saved.
		Fragment f = getFragmentManager().findFragmentByTag("DatePickerFragment");
		if (f != null) {
			getFragmentManager()
					.beginTransaction()
					.setCustomAnimations(0, R.animator.slide_out_bottom)
					.remove(f)
					.commitAllowingStateLoss();
		}
	}

	private void showDatePicker() {
		DatePickerFragment datePickerFragment = new DatePickerFragment();
		datePickerFragment.setType(1);
		//设置日期范围 最晚是前半年的日期
		datePickerFragment.setMaxDate(DateUtils.today().plusDays(182));
		datePickerFragment.setDismissListener(new SearchDismissListener(this));
		datePickerFragment.setRangeListener(new SearchDateRangeListener(this));
		datePickerFragment.setSingleChoice(true);
		// For the return date, days before the departure date are blocked and the current return
		// date is preselected. Otherwise the departure date is preselected, with no minimum set
		// here.
		if (pickingBackDate) {
			datePickerFragment.setMinDate(searchModel.flightModel.departDate);
			datePickerFragment.setSelectedRange(searchModel.flightModel.returnDate, null);
		} else {
			datePickerFragment.setSelectedRange(searchModel.flightModel.departDate, null);
		}
		datePickerFragment.setBackDateSelect(pickingBackDate);
		//显示DatePickerFragment
		getFragmentManager().beginTransaction()
				.add(R.id.date_picker_layout111, datePickerFragment, "DatePickerFragment")
				.commitAllowingStateLoss();
	}

	/**
	 * 打开城市列表
	 */
	private void openCityList() {
		Intent intent = new Intent(this, CityListActivity.class);
		intent.putExtra("businessType", BusinessEnum.BUSINESS_FLIGHT.getValue());

		// True when exactly one of the two flags holds; for example, editing the arrive block
		// while swapped sends false.
		intent.putExtra("isSelectBackCity", isCitySwapped != editingArriveCity);

		startActivityForResult(intent, 0);
	}

	/**
	 * Creates new wrap-content params with the given gravity, used to move texts to the start or
	 * end of their row after a swap.
	 */
	private LinearLayout.LayoutParams createGravityParams(int gravity) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = gravity;
		return params;
	}

	private void animateTranslation(View viewDepart, float startDepart, float endDepart,
									View viewArrive, float startArrive, float endArrive) {
		// Both views animate translationX from start to end together, over 200 ms with
		// deceleration.
		ObjectAnimator evOne = ObjectAnimator.ofFloat(viewDepart, "translationX", startDepart, endDepart);
		ObjectAnimator evTwo = ObjectAnimator.ofFloat(viewArrive, "translationX", startArrive, endArrive);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(200);
		set.setInterpolator(new DecelerateInterpolator());
		set.playTogether(evTwo, evOne);
		set.start();
	}

	/**
	 * Shows the customer service confirmation dialog, with DialPhoneListener as its callback.
	 */
	public void customer_service_click(View view) {
		UiHelper.showConfirmDialog((Context) this, getString(R.string.customer_service), new DialPhoneListener(this)).show();
	}
}
