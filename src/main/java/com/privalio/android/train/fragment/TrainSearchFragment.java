/*
 * Search form for train tickets. The user picks departure and arrival stations through
 * CityListActivity, can swap them with a sliding animation, and picks a date in an embedded
 * DatePickerFragment. A search is handed to the host's SearchCallback after the stations are
 * checked, and all choices live in the shared TrainConditionModel. The swapped flag ties these
 * parts together: while it is set, the two layouts have traded places on screen and the model's
 * cities are exchanged, so opening the city list, reading its result and drawing the texts each
 * correct for it. TouchDismissListener hides the form, and the form dims its parent while it is
 * visible.
 */
package com.privalio.android.train.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.CityListActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.enumtype.BusinessEnum;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.train.activity.TrainListActivity;
import com.privalio.android.train.model.TrainConditionModel;
import com.mcxiaoke.bus.Bus;

public class TrainSearchFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public interface SearchCallback {
        void onSearch();
    }

    public static final String TAG = "TrainSearchFragment";

    LinearLayout arriveLayout, departLayout;
    View changeButton;
    TextView departCityText, arriveCityText;
    View line;
    TextView dateText;

    View datePickerLayout;
    DatePickerFragment datePickerFragment;

    TrainConditionModel conditionModel;
    TrainListActivity activity;

    /**
     * Public flag, true while the city list fragment is shown.
     */
    public boolean cityListShowing = false;
    boolean datePickerShowing = false;

    boolean titleReset = false;
    /**
     * True while the two station layouts sit in each other's place; swapCities toggles it, and
     * openCityList, onActivityResult and refreshCityTexts read it to map a tapped layout to a
     * model field.
     */
    boolean swapped = false;

    /**
     * True when the departure layout was tapped and false for arrival; it refers to the layout,
     * not to the model field, and the two differ while swapped.
     */
    boolean departSelected;
    /**
     * Read by TouchDismissListener; when false, touches below the form no longer hide it.
     */
    boolean touchDismissEnabled = true;

    SearchCallback searchCallback;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_depart_city_layout:
                departSelected = true;
                openCityList();
                break;
            case R.id.text_change:
                swapCities();
                break;
            case R.id.edit_arrive_city_layout:
                departSelected = false;
                openCityList();
                break;
            case R.id.date:
                showDatePicker();
                break;
            case R.id.search_btn:
                // The passenger book is reset on every search tap, before station validation and
                // regardless of its result.
                PassengerBook.getInstance().reset();

                if (validateStations()) {
                    startSearch();
                }
                break;
        }
    }

    public boolean swapCities() {
        // The model is swapped at once, but the texts stay in their layouts; the layouts move
        // instead, so each text keeps showing the same city while its icon changes.
        swapped = !swapped;

        TrainCityModel departModel = conditionModel.departCity;
        TrainCityModel arriveModel = conditionModel.arriveCity;
        conditionModel.departCity = arriveModel;
        conditionModel.arriveCity = departModel;

        if (swapped) {
            // For example, on a 1080 px wide display the departure layout slides right to 555 and
            // the arrival layout left to -555, ending roughly in each other's place.
            int w = getActivity().getWindowManager().getDefaultDisplay().getWidth();

            ObjectAnimator oa1 = ObjectAnimator.ofFloat(departLayout, "translationX", 0, w / 2 + 15);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(arriveLayout, "translationX", 0, -w / 2 - 15);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(200);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.playTogether(oa2, oa1);
            animSet.start();

            // ic_arrive goes on the departure text and ic_take_off on the arrival text because the
            // two texts have traded positions.
            Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_arrive);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            departCityText.setCompoundDrawables(drawableLeft, null, null, null);

            drawableLeft = getResources().getDrawable(R.drawable.ic_take_off);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            arriveCityText.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            // Undoing the swap animates both layouts back to zero, starting from half the width.
            int w = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(departLayout, "translationX", w / 2, 0);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(arriveLayout, "translationX", -w / 2, 0);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(200);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.playTogether(oa2, oa1);
            animSet.start();

            Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_take_off);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            departCityText.setCompoundDrawables(drawableLeft, null, null, null);
            drawableLeft = getResources().getDrawable(R.drawable.ic_arrive);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            arriveCityText.setCompoundDrawables(drawableLeft, null, null, null);
        }

        return swapped;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (TrainListActivity) getActivity();
        View view = inflater.inflate(R.layout.train_search_layout, container, false);

        arriveLayout = (LinearLayout) view.findViewById(R.id.edit_arrive_city_layout);
        departLayout = (LinearLayout) view.findViewById(R.id.edit_depart_city_layout);
        departCityText = (TextView) view.findViewById(R.id.text_depart_city);
        arriveCityText = (TextView) view.findViewById(R.id.text_arrive_city);
        changeButton = view.findViewById(R.id.text_change);
        departLayout.setOnClickListener(this);
        arriveLayout.setOnClickListener(this);
        changeButton.setOnClickListener(this);

        line = view.findViewById(R.id.line);

        dateText = (TextView) view.findViewById(R.id.date);
        dateText.setOnClickListener(this);
        datePickerLayout = view.findViewById(R.id.date_picker_layout);
        view.findViewById(R.id.search_btn).setOnClickListener(this);

        // Touches anywhere on the root view are checked against the bottom of this content area.
        View contentView = view.findViewById(R.id.train_serach_content);
        view.setOnTouchListener(new TouchDismissListener(this, contentView));

        // Cities and date are drawn from conditionModel here, so setConditionModel must run before
        // the view is created.
        initViews();
        refreshCityTexts();
        updateDateText();

        return view;
    }

    private void createDatePicker() {
        datePickerFragment = new DatePickerFragment();
        datePickerFragment.setType(3);
        datePickerFragment.setSingleChoice(true);
        datePickerFragment.setRangeListener(new DatePickedListener(this));
        datePickerFragment.setDismissListener(new DatePickerDismissListener(this));

        // Added hidden first, so showDatePicker can reveal it in a second transaction with the
        // slide-in animation.
        getFragmentManager().beginTransaction().add(R.id.date_picker_layout, datePickerFragment,"DatePickerFragment").hide(datePickerFragment).commitAllowingStateLoss();
    }

    private void showDatePicker() {
        createDatePicker();

        // Preselects the current departure date; the range end is null because only one day is
        // chosen.
        datePickerFragment.setSelectedRange(conditionModel.departDate, null);
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0).show(datePickerFragment).commitAllowingStateLoss();

        datePickerShowing = true;
    }

    /**
     * Needs showDatePicker to have run first, because datePickerFragment is only created there.
     */
    public void hideDatePicker() {
        datePickerFragment.setSelectedRange(conditionModel.departDate, null);
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_bottom).hide(datePickerFragment).commitAllowingStateLoss();
        datePickerShowing = false;
    }

    public TrainConditionModel getConditionModel() {
        return conditionModel;
    }

    public void setConditionModel(TrainConditionModel condition) {
        this.conditionModel = condition;
    }

    public void updateDateText() {
        // This is a date4j pattern; departDate must be set before the view is created.
        dateText.setText(conditionModel.departDate.format("YYYY年MM月DD日"));
    }

    private void initViews() {
    }

    public void refreshCityTexts() {
        // When swapped is set, this expects the model in unswapped order. It exchanges the cities
        // into the swapped order and writes each text from the opposite field, because the
        // departure text now sits in the arrival position.
        if (swapped) {
            TrainCityModel departCityModel = conditionModel.departCity;
            TrainCityModel arriveCityModel = conditionModel.arriveCity;
            conditionModel.departCity = arriveCityModel;
            conditionModel.arriveCity = departCityModel;

            // A missing city leaves its text as it was.
            if (conditionModel.arriveCity != null) {
                departCityText.setText(conditionModel.arriveCity.siteName);
            }
            if (conditionModel.departCity != null) {
                arriveCityText.setText(conditionModel.departCity.siteName);
            }
        } else {
            if (conditionModel.departCity != null) {
                departCityText.setText(conditionModel.departCity.siteName);
            }
            if (conditionModel.arriveCity != null) {
                arriveCityText.setText(conditionModel.arriveCity.siteName);
            }
        }
    }

    public boolean validateStations() {
        boolean ret = true;

        // Two stations count as equal when their siteSpell matches; both cities must be set before
        // a search.
        if (conditionModel.departCity.siteSpell.equals(conditionModel.arriveCity.siteSpell)) {
            ErrorDialogFragment dialog = new ErrorDialogFragment();
            dialog.setMessage(getString(R.string.train_station_error_tip));
            dialog.show(getFragmentManager(), "");
            ret = false;
        }

        return ret;
    }

    /**
     * The texts are always redrawn; the removal, title reset and flag changes happen only when a
     * list fragment is passed.
     */
    public void onCityListClosed(TrainCityListFragment listFragment) {
        refreshCityTexts();

        if (listFragment != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_right).remove(listFragment).commitAllowingStateLoss();
            activity.getSupportActionBar().setTitle(R.string.train_search_label);
            titleReset = false;
            cityListShowing = false;
        }
    }

    private void hideCityList() {
        // Requires a fragment tagged TrainCityListFragment to be present.
        TrainCityListFragment listFragment = (TrainCityListFragment) getFragmentManager().findFragmentByTag("TrainCityListFragment");
        listFragment.hideList();
        cityListShowing = false;
    }

    private void showCityList() {
        TrainCityListFragment listFragment = (TrainCityListFragment) getFragmentManager().findFragmentByTag("TrainCityListFragment");
        listFragment.showList();
        cityListShowing = true;
    }

    private void startSearch() {
        notifySearchCallback();
    }

    public void notifySearchCallback() {
        if (searchCallback != null) {
            searchCallback.onSearch();
        }
    }

    public void setSearchCallback(SearchCallback onSearch) {
        searchCallback = onSearch;
    }

    public TrainConditionModel getSearchCondition() {
        return conditionModel;
    }

    public void setTouchDismissEnabled(boolean enabled) {
        touchDismissEnabled = enabled;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // 0x00000000 is fully transparent and 0x33000000 is black at alpha 0x33, about 20 percent,
        // so the area around the form is dimmed only while the form is visible.
        if (hidden) {
            // Before the view exists or after it is gone, there is nothing to recolor.
            if (getView() == null) {
                return;
            }
            ViewParent parent = getView().getParent();
            if (parent != null) {
                ((View) parent).setBackgroundColor(0x00000000);
            }
        } else {
            if (getView() == null) {
                return;
            }
            ViewParent parent = getView().getParent();
            if (parent != null) {
                ((View) parent).setBackgroundColor(0x33000000);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a data intent, the model and texts stay untouched.
        if (data != null) {
            // Undoes the swap so departSelected addresses the field shown by the tapped layout.
            // Trace: departure D and arrival A were swapped to A and D, and the user tapped the
            // departure layout and chose X. The model returns to D and A, becomes X and A, and
            // refreshCityTexts swaps it to A and X. Arrival is then X, and the tapped layout, now
            // in the arrival place, shows X.
            if (swapped) {
                TrainCityModel departCityModel = conditionModel.departCity;
                TrainCityModel arriveCityModel = conditionModel.arriveCity;
                conditionModel.departCity = arriveCityModel;
                conditionModel.arriveCity = departCityModel;
                departCityText.setText(conditionModel.departCity.siteName);
                arriveCityText.setText(conditionModel.arriveCity.siteName);
            }
            if (departSelected) {
                // The chosen city is read from the serializable extra named model.
                conditionModel.departCity = (TrainCityModel) data.getSerializableExtra("model");
            } else {
                conditionModel.arriveCity = (TrainCityModel) data.getSerializableExtra("model");
            }

            refreshCityTexts();
        }
    }

    private void openCityList() {
        Intent intent = new Intent(getActivity(), CityListActivity.class);
        intent.putExtra("businessType", BusinessEnum.BUSINESS_TRAIN.getValue());
        // While swapped, the tapped layout sits in the other station's place, so the flag sent to
        // the city list is inverted; for example, tapping the departure layout asks for an arrival
        // city.
        boolean isSelectDepartCity = departSelected;
        if (swapped) {
            isSelectDepartCity = !departSelected;
        }
        intent.putExtra("isSelectDepartCity", isSelectDepartCity);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands this fragment to the application's watcher and passes it to Bus.a().b once the
        // fragment is destroyed.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
        Bus.a().b(this);
    }
}
