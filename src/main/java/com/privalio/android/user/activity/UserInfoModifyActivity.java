/*
 * Edits the cached user's birthday, ID cards and default cost centre, and sends them in one
 * UpdatePersonalInformation request. onCreate copies the cached values into birthday, cards and
 * selectedCostCenterId. The pickers and dialogs change these fields, and submit reads them back.
 * corpCostLoader is used twice, first to fetch the corp's cost centres and later to send the
 * update, and its resultCallback is swapped between those uses. A failed cost-centre load shows
 * the error layout with a retry action that reload runs.
 */
package com.privalio.android.user.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.UpdatePersonalInformationRequest;
import com.privalio.android.business.account.UserInfoRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.adapter.SpinnerWithLabelAdapter;
import com.privalio.android.user.api.CorpCostLoader;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Personal information: birthday, ID cards and the default cost centre of the logged-in user,
 * saved with UpdatePersonalInformation. Finishes with result 9 once the new info is cached.
 */
public class UserInfoModifyActivity extends BaseActivity {

    @Bind(R.id.user_name) TextView mUserName;
    @Bind(R.id.user_birthday) TextView mBirthDay;
    @Bind(R.id.card_list) LinearLayout mCardList;
    @Bind(R.id.user_costCenter) TextView defaultCostCenter;
    @Bind(R.id.cost_center_info_layout) View mCostCenterLayout;
    @Bind(R.id.error_layout) View mErrorLayout;
    @Bind(R.id.error_text) TextView mErrorText;

    UserInfoResponse userInfo;
    String birthday;
    ArrayList<IDCardModel> cards = new ArrayList<>();
    IDCardModel newCard;
    /**
     * The number field of the card dialog that is open.
     */
    EditText cardNumberEdit;

    CorpCostLoader corpCostLoader;
    ArrayList<CostCenterSelectItem> costCenters;
    /**
     * Starts from the cached default and is what submit sends, whether or not the list was ever
     * opened.
     */
    int selectedCostCenterId;
    /**
     * Set by showCostCenterError and run by reload; when it is null, reload only hides the error.
     */
    Runnable retryAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_modify_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_info_modify_title);

        userInfo = ResponseCache.getInstance().getUserInfo(this);
        mUserName.setText(userInfo.userName);
        birthday = userInfo.birthday;
        mBirthDay.setText(birthday);
        if (userInfo.cardList != null) {
            // Copied into a separate list, so card changes are not made on the cached list itself,
            // although the card objects are shared.
            cards.addAll(userInfo.cardList);
        }
        refreshCards();
        selectedCostCenterId = userInfo.defaultCostCenter;

        // The cost row ignores taps until the cost centres have arrived.
        mCostCenterLayout.setOnTouchListener(new ConsumeTouchListener(this));
        corpCostLoader = new CorpCostLoader();
        // The callback is set before loadCorpCost so that the cost-centre results reach this
        // activity.
        corpCostLoader.resultCallback = new UserInfoModifyCostCenterCallback(this);
        corpCostLoader.loadCorpCost(CorpUtils.getCorpId(getApplicationContext()));
    }

    @OnClick(R.id.user_birthday_layout)
    public void birthDate() {
        Calendar calendar = Calendar.getInstance();
        int year = 1990, month = 0, day = 1;
        // Expects a yyyy-MM-dd prefix. "1985-07-23" gives 1985, month 6 (DatePickerDialog counts
        // months from 0) and day 23. Shorter or empty values fall back to 1 January 1990.
        if (!StringUtils.isEmpty(birthday) && birthday.length() >= 10) {
            year = Integer.parseInt(birthday.substring(0, 4));
            month = Integer.parseInt(birthday.substring(5, 7)) - 1;
            day = Integer.parseInt(birthday.substring(8, 10));
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new BirthDayDateSetListener(this), year, month, day);
        // The latest selectable date is now, so a future birthday cannot be picked.
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    @OnClick(R.id.add_card_view)
    public void addCard() {
        showCardDialog(null);
    }

    @OnClick(R.id.cost_center_info_layout)
    public void setDefaultCost() {
        // Does nothing until the cost centres have loaded, or after resetCostCenters has cleared
        // them.
        if (costCenters == null || costCenters.isEmpty()) {
            return;
        }
        // Items keep the order of costCenters, so a chosen index maps straight back into that
        // list.
        String[] items = new String[costCenters.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = costCenters.get(i).itemText;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.user_default_cost_center)
                .items(items)
                .itemsCallback(new CostCenterSelectListener(this))
                .show();
    }

    @OnClick(R.id.reload)
    public void reload() {
        mErrorLayout.setVisibility(View.GONE);
        if (retryAction != null) {
            retryAction.run();
        }
    }

    @OnClick(R.id.submit_btn)
    public void submit() {
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.send_save));
        UpdatePersonalInformationRequest request = new UpdatePersonalInformationRequest();
        request.birthday = birthday;
        // The request carries the activity's card list itself, not a copy.
        request.cardList = cards;
        request.defaultCostCenter = selectedCostCenterId;
        // Replacing the callback here sends the loader's next result to the save handler instead
        // of the cost-centre callback set in onCreate.
        corpCostLoader.resultCallback = new UserInfoSaveCallback(this, dialog);
        corpCostLoader.updatePersonalInfo(request);
    }

    /**
     * After a save the profile is read again, so the cache gets what the server now holds.
     */
    static void handleSaveSuccess(UserInfoModifyActivity activity, ProgressDialogFragment dialog) {
        // The profile is read again after a save and goes to UserInfoUpdateSubscriber together
        // with the dialog; failures go to UserInfoErrorSubscriber.
        UserApi.getUserInfo(new UserInfoRequest())
                .subscribe(new UserInfoUpdateSubscriber(activity, dialog), new UserInfoErrorSubscriber(activity));
    }

    final void resetCostCenters() {
        costCenters = null;
        // The label keeps its format, with an empty value in place of a cost centre name.
        defaultCostCenter.setText(String.format(getString(R.string.flight_cost_center), ""));
        mCostCenterLayout.setOnTouchListener(new NoOpTouchListener(this));
    }

    final void showCostCenterError(int errorCode, String message, Runnable retry) {
        retryAction = retry;
        // An empty server message falls back to the generic load-failure text.
        mErrorText.setText(StringUtils.isEmpty(message) ? getString(R.string.user_get_fail) : message);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("InflateParams")
    final void showCardDialog(IDCardModel card) {
        // Inflated without a parent because the dialog supplies its own container; the lint
        // warning for that is suppressed above.
        View view = LayoutInflater.from(this).inflate(R.layout.user_info_card_dialog, null);
        Spinner typeSpinner = (Spinner) view.findViewById(R.id.spinner);
        SpinnerWithLabelAdapter adapter = new SpinnerWithLabelAdapter(this, "", getResources().getStringArray(R.array.id_card_type));
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        // Kept in a field so code outside this method can read the number of the open dialog.
        cardNumberEdit = (EditText) view.findViewById(R.id.user_card_number);
        if (card != null) {
            // Card type 9 maps to spinner position 6, and every other type maps to the same
            // position, for example type 2 to position 2; cardTypeAt reverses this.
            typeSpinner.setSelection(card.cardType == 9 ? 6 : card.cardType);
            cardNumberEdit.setText(card.cardNumber);
        }
        new MaterialDialog.Builder(this)
                .title(card == null ? R.string.user_add_card : R.string.user_edit_card)
                .customView(view, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new UserInfoModifyCardDialogCallback(this, card, typeSpinner))
                .show();
    }

    /**
     * Spinner rows follow the id_card_type array, whose last row is card type 9.
     */
    final int cardTypeAt(int position) {
        // For example, position 6 gives 9 and position 3 gives 3.
        return position == 6 ? 9 : position;
    }

    final boolean validateCard(IDCardModel card, int cardType, EditText numberEdit) {
        // The number check is delegated to UserAddCardActivity.validateNumber, using the type and
        // the field.
        return UserAddCardActivity.validateNumber(this, cardType, numberEdit);
    }

    final void refreshCards() {
        // All rows are rebuilt from cards each time, so calling this again never duplicates them.
        mCardList.removeAllViews();
        for (IDCardModel card : cards) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.user_info_card_item, mCardList, false);
            // Each row shows the type name, two spaces and the number.
            row.setText(StringUtils.getCardTypeName(this, card.cardType) + "  " + card.cardNumber);
            row.setOnClickListener(new CardRowClickListener(card));
            mCardList.addView(row);
        }
    }

    final void hideInput(View view) {
        UiHelper.hideKeyboard(view);
    }

    /**
     * Opens the card dialog on the tapped card.
     */
    class CardRowClickListener implements View.OnClickListener {
        final IDCardModel card;

        CardRowClickListener(IDCardModel card) {
            this.card = card;
        }

        @Override
        public void onClick(View v) {
            showCardDialog(card);
        }
    }
}
