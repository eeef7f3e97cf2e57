/*
 * Runs the train search form. onCreate fills one shared TrainConditionModel with the latest recent
 * stations, or fixed fallbacks, and today's date. Every later change writes into that model and
 * then calls showCondition to repaint the three text views: a station pick, a swap or a date
 * choice. Picking a station sets departSelected before CityListActivity opens, and
 * onActivityResult reads that flag to decide which end the returned station replaces, so the flag
 * must be set before the list starts. A search checks that the two ends differ, stores the pair as
 * recent and hands the whole model to TrainListActivity.
 */
package com.privalio.android.train.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.CityListActivity;
import com.privalio.android.R;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.enumtype.BusinessEnum;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.List;

/**
 * The train search form opened from the home page: stations (from the city list), swap, date;
 * search opens the train list.
 */
public class TrainSearchActivity extends BaseActivity {
    @Bind(R.id.train_serach_content)
    View serachCntent;
    @Bind(R.id.text_depart_city)
    TextView departCityText;
    @Bind(R.id.text_arrive_city)
    TextView arriveCityText;
    @Bind(R.id.date)
    TextView dateText;

    boolean isClosing = false;
    /**
     * Says which end the pending city-list result is for: true means the depart station, false the
     * arrive station.
     */
    boolean departSelected;
    /**
     * The single search state that every handler edits; it is Serializable, so it can go into the
     * search intent whole.
     */
    TrainConditionModel condition = new TrainConditionModel();
    /**
     * Non-null only while a picker is attached; hideDatePicker relies on this to remove it once.
     */
    DatePickerFragment datePickerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_search_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.train_search_label);
        findViewById(android.R.id.content).setOnTouchListener(new SearchTouchListener(this));
        findViewById(R.id.call_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showConfirmDialog((Context) TrainSearchActivity.this, getString(R.string.customer_service),
                        new SearchCallCustomerService(TrainSearchActivity.this)).show();
            }
        });

        // The last searched stations come first; the date starts today.
        CityHistoryStore history = new CityHistoryStore(this);
        // true asks for the from-side history and false for the to-side, the same flag meaning
        // that TrainCityListFragment passes for its history section.
        condition.departCity = firstOr(history.getRecentTrainCities(true), "北京", "beijing");
        condition.arriveCity = firstOr(history.getRecentTrainCities(false), "上海", "shanghai");
        condition.departDate = DateUtils.today();
        showCondition();
    }

    /**
     * Returns the head of the list, or a fresh model with only siteName and siteSpell set; the
     * list must not be null. The fallback spells matter, because submit5 compares ends by
     * siteSpell and the two defaults must differ.
     */
    private static TrainCityModel firstOr(List<TrainCityModel> recent, String name, String spell) {
        if (!recent.isEmpty()) {
            return recent.get(0);
        }
        TrainCityModel city = new TrainCityModel();
        city.siteName = name;
        city.siteSpell = spell;
        return city;
    }

    void showCondition() {
        departCityText.setText(condition.departCity.siteName);
        arriveCityText.setText(condition.arriveCity.siteName);
        // date4j tokens: YYYY is the four-digit year, and MM and DD are the zero-padded month and
        // day.
        dateText.setText(condition.departDate.format("YYYY年MM月DD日"));
    }

    @OnClick(R.id.edit_depart_city_layout)
    void submit1() {
        departSelected = true;
        openCityList();
    }

    @OnClick(R.id.text_change)
    void submit2() {
        // Swaps the ends through a temporary and repaints; the date stays as it is.
        TrainCityModel depart = condition.departCity;
        condition.departCity = condition.arriveCity;
        condition.arriveCity = depart;
        showCondition();
    }

    @OnClick(R.id.edit_arrive_city_layout)
    void submit3() {
        departSelected = false;
        openCityList();
    }

    @OnClick(R.id.date)
    void submit4() {
        // A one-way, single-choice picker that opens on the current departDate; the end of the
        // range is null because only one date is needed.
        datePickerFragment = new DatePickerFragment();
        datePickerFragment.setType(DatePickerFragment.TYPE_ONE_WAY);
        datePickerFragment.setSingleChoice(true);
        datePickerFragment.setSelectedRange(condition.departDate, null);
        datePickerFragment.setRangeListener(new DatePickerFragment.DateRangeListener() {
            @Override
            public void onRangeChosen(DateTime begin, DateTime end) {
                // Only begin is kept because the picker is single-choice; end is not read.
                condition.departDate = begin;
                showCondition();
                hideDatePicker();
            }
        });
        datePickerFragment.setDismissListener(new DatePickerFragment.PickerDismissCallback() {
            @Override
            public void onDismiss() {
                hideDatePicker();
            }
        });
        // commitAllowingStateLoss lets the add run even after the activity's state is saved, at
        // the cost of that change not being restored. The picker slides in from the bottom and has
        // no exit animation.
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0)
                .add(R.id.date_picker_layout, datePickerFragment, DatePickerFragment.TAG).commitAllowingStateLoss();
    }

    void hideDatePicker() {
        if (datePickerFragment != null) {
            // Clearing the field turns a second call, such as a choice followed by a dismiss, into
            // a no-op.
            getFragmentManager().beginTransaction().remove(datePickerFragment).commitAllowingStateLoss();
            datePickerFragment = null;
        }
    }

    /**
     * The same station at both ends is refused; otherwise the pair is kept as recent and the list
     * opens.
     */
    @OnClick(R.id.search_btn)
    void submit5() {
        // The passenger book is reset before validation, so a refused search clears it too.
        PassengerBook.getInstance().reset();
        // Ends are compared by siteSpell, not by name, so two entries with the same spell count as
        // one station.
        if (condition.departCity.siteSpell.equals(condition.arriveCity.siteSpell)) {
            ErrorDialogFragment dialog = new ErrorDialogFragment();
            dialog.setMessage(getString(R.string.train_station_error_tip));
            dialog.show(getFragmentManager(), "");
            return;
        }
        // The pair is saved only for a search that passes the check, and the next form opens on it
        // through firstOr.
        new CityHistoryStore(this).saveTrainCityPair(condition.departCity, condition.arriveCity);
        Intent intent = new Intent(this, TrainListActivity.class);
        intent.putExtra("condition", condition);
        startActivity(intent);
    }

    private void openCityList() {
        Intent intent = new Intent(this, CityListActivity.class);
        intent.putExtra("businessType", BusinessEnum.BUSINESS_TRAIN.getValue());
        intent.putExtra("isSelectDepartCity", departSelected);
        // Request code 2 is not checked in onActivityResult; any result that carries a "model"
        // extra is taken.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data or a "model" extra the condition stays as it was.
        if (data != null && data.hasExtra("model")) {
            TrainCityModel city = (TrainCityModel) data.getSerializableExtra("model");
            // departSelected was fixed by submit1 or submit3 just before the list opened.
            if (departSelected) {
                condition.departCity = city;
            } else {
                condition.arriveCity = city;
            }
            showCondition();
        }
    }

    @Override
    public void finish() {
        isClosing = true;
        super.finish();
    }
}
