/*
 * Builds a train order from the chosen train, seat and search condition, plus the passengers kept
 * in PassengerBook, a shared singleton that the passenger form also edits. onCreate fills the
 * header and contact, adds oneself as a passenger when the list is empty, and starts loading cost
 * centres. The passenger rows, the total price and the contact are redrawn after the form or the
 * contact screen returns. Submitting writes the travel purpose into the condition, asks for a
 * reason when a policy response is present, checks the booking through the presenter and creates
 * the order behind a progress dialog that can't be cancelled.
 */
package com.privalio.android.train.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.GetCostCenterListRequest;
import com.privalio.android.business.train.SeatModel;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.train.fragment.TrainModifyPassengerFragment;
import com.privalio.android.train.fragment.TrainReasonDialogFragment;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.train.presenter.OrderPresenter;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Fills a train order: passengers (oneself first), contact, travel purpose and cost centres, and
 * the policy-breach reason when the seat is outside the policy; submit stores the order and opens
 * the order result. Extras: train, seat, condition, serviceFee, corpServiceFee and, for a seat
 * outside the policy, corpPolicyResponse.
 */
public class TrainOrderActivity extends BaseActivity {
    /**
     * Request code for the contact screen; onActivityResult matches on it.
     */
    static final int REQUEST_CONTACT = 3;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.passenger_list)
    LinearLayout passengerList;
    @Bind(R.id.contact_name)
    TextView contactNameText;
    @Bind(R.id.contact_phone)
    TextView contactPhoneText;
    @Bind(R.id.travel_goal_view)
    TextView mTvTravelGoalView;
    @Bind(R.id.total_price)
    TextView totalPriceText;

    OrderPresenter presenter;
    /**
     * The cached user; loadCostCenters reads corpID and uid from it, so it must be non-null by
     * then.
     */
    UserInfoResponse account;
    TrainListModel trainInfo;
    SeatModel seatInfo;
    TrainConditionModel condition;
    /**
     * Null when the extra is absent; submit3 only asks for a reason when it is non-null.
     */
    CorpPolicyResponse corpPolicyResponse;
    ContactModel contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_order_activity);
        // Must come after setContentView, so that the bound views exist.
        ButterKnife.bind(this);
        // The support action bar is hidden, and the bound toolbar gets its own title and back icon
        // instead.
        getSupportActionBar().hide();
        toolbar.setTitle(R.string.train_label);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        presenter = new OrderPresenter(this);
        account = ResponseCache.getInstance().getUserInfo(getApplicationContext());
        trainInfo = (TrainListModel) getIntent().getSerializableExtra("train");
        seatInfo = (SeatModel) getIntent().getSerializableExtra("seat");
        condition = (TrainConditionModel) getIntent().getSerializableExtra("condition");
        corpPolicyResponse = (CorpPolicyResponse) getIntent().getSerializableExtra("corpPolicyResponse");

        ((TextView) findViewById(R.id.number)).setText(trainInfo.trainNumber + " " + seatInfo.seatName);
        ((TextView) findViewById(R.id.depart_station)).setText(trainInfo.departDate + " " + trainInfo.departTime + " " + trainInfo.fromStationName);
        ((TextView) findViewById(R.id.arrive_station)).setText(trainInfo.arriveTime + " " + trainInfo.toStationName);

        // Oneself is the passenger unless the passengers were chosen before (booking for others).
        if (PassengerBook.getInstance().passengers == null || PassengerBook.getInstance().passengers.isEmpty()) {
            presenter.addSelfPassenger();
        }
        // The default contact is built from null; onActivityResult can replace it later.
        contact = presenter.buildContact(null);
        contactNameText.setText(contact.userName);
        contactPhoneText.setText(contact.mobilephone);
        findViewById(R.id.call_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showConfirmDialog((Context) TrainOrderActivity.this, getString(R.string.customer_service),
                        new CallCustomerServiceListener(TrainOrderActivity.this)).show();
            }
        });
        refreshPassengers();
        refreshPrice();
        loadCostCenters();
    }

    /**
     * The cost centres of every passenger's company; each passenger gets its default one.
     */
    void loadCostCenters() {
        showLoadingFragment(R.id.loading_layout, "", ContextCompat.getColor(this, R.color.train_normal_color));
        GetCostCenterListRequest request = new GetCostCenterListRequest();
        // The corp id goes into the request as a string, and the uids come from the presenter
        // based on the user's uid.
        request.corpId = account.corpID + "";
        request.uids = presenter.getCorpUIDs(account.uid);
        // The cost centre result and any error go to separate actions that hold this activity.
        BusinessApi.getCostCenterList(request).subscribe(new CostCenterLoadedAction(this), new CostCenterLoadErrorAction(this));
    }

    void showLoadError(int code, String message) {
        // An error is shown only while the loading panel exists; otherwise it is dropped.
        if (getLoadingFragment() != null) {
            getLoadingFragment().showErrorByCode(code, message, false);
        }
    }

    void hideLoading() {
        hideLoadingFragment();
    }

    /**
     * One row per passenger: name, ID card and cost centre; a tap edits the passenger.
     */
    void refreshPassengers() {
        passengerList.removeAllViews();
        // Read fresh from PassengerBook each time, so the rows show whatever the form saved.
        ArrayList<PersonModel> passengers = PassengerBook.getInstance().passengers;
        for (int i = 0; i < passengers.size(); i++) {
            PersonModel person = passengers.get(i);
            // Picks a card only when none is chosen yet, so a card chosen in the form is kept on
            // every redraw.
            if (person.mSelectedCard == null && person.cardList != null && !person.cardList.isEmpty()) {
                person.mSelectedCard = person.cardList.get(0);
                // The loop doesn't stop at a match, so the last card marked "T" wins; with cards
                // A, B("T") and C("T"), C is chosen, and with no "T" card, A stays.
                for (IDCardModel card : person.cardList) {
                    if ("T".equals(card.isDefault)) {
                        person.mSelectedCard = card;
                    }
                }
            }
            // The name on the ticket is fixed once, as the flight form does: the Chinese name, else
            // the English one as this form writes it.
            if (StringUtils.isEmpty(person.applyUserName) && !StringUtils.isEmpty(person.userName)) {
                person.applyUserName = person.userName;
            } else if (StringUtils.isEmpty(person.applyUserName) && !StringUtils.isEmpty(person.firstName)) {
                // For lastName X, firstName Y and no middle name, this gives "X Y"; a middle name
                // M gives "X Y M".
                person.applyUserName = person.lastName + " " + person.firstName + (person.middleName == null ? "" : " " + person.middleName);
                person.isUserCNName = false;
            }
            View row = getLayoutInflater().inflate(R.layout.train_order_passenger_item, passengerList, false);
            ((TextView) row.findViewById(R.id.passenger_name)).setText(
                    StringUtils.isEmpty(person.applyUserName) ? person.userName : person.applyUserName);
            ((TextView) row.findViewById(R.id.card_number_text)).setText(
                    person.mSelectedCard == null ? "" : person.mSelectedCard.cardNumber);
            ((TextView) row.findViewById(R.id.cost_center_name)).setText(
                    person.costCenterModel == null ? "" : person.costCenterModel.CostCenterListName);
            // The row's position is copied into a final local so the click listener can pass it to
            // editPassenger.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editPassenger(index);
                }
            });
            passengerList.addView(row);
        }
    }

    void refreshPrice() {
        // calcTotalPrice returns the text shown, based on the seat; it is called again whenever
        // the passenger form closes.
        totalPriceText.setText(presenter.calcTotalPrice(seatInfo));
    }

    void editPassenger(int index) {
        TrainModifyPassengerFragment fragment = new TrainModifyPassengerFragment();
        // addToBackStack below is what lets onBackPressed close this form with popBackStack.
        fragment.setPassenger(index, condition.isBusinessTrip, 1);
        fragment.setCallback(new OrderPassengerChangeListener(this));
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_right, 0)
                .add(R.id.modify_passenger_container, fragment, TrainModifyPassengerFragment.TAG)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Adds another passenger and opens the form for it.
     */
    @OnClick(R.id.train_passenger)
    void submit1() {
        PersonModel person = new PersonModel();
        // The new passenger starts with an empty card list and a Chinese-name flag, and is
        // appended to the shared list.
        person.cardList = new ArrayList<>();
        person.isUserCNName = true;
        PassengerBook.getInstance().passengers.add(person);
        // The new passenger is the last in the list, so size minus one is its position.
        editPassenger(PassengerBook.getInstance().passengers.size() - 1);
    }

    /**
     * Picks the contact of the order.
     */
    @OnClick(R.id.contactor_layout)
    void submit2() {
        startActivityForResult(new Intent(this, TrainContactorActivity.class), REQUEST_CONTACT);
    }

    /**
     * Submits the order; a seat outside the policy first asks for the reason.
     */
    @OnClick(R.id.train_pay_btn)
    void submit3(View view) {
        // The shown purpose text is copied into the condition before any check, so the reason
        // dialog and the order both see it.
        condition.travelRemark = mTvTravelGoalView.getText().toString();
        // Once a reason code is set, a second tap skips the dialog and submits directly.
        if (corpPolicyResponse != null && StringUtils.isEmpty(condition.reasonCode)) {
            TrainReasonDialogFragment reasonDialog = new TrainReasonDialogFragment();
            reasonDialog.setConditionModel(condition);
            reasonDialog.setConfirmCallback(new TrainReasonDialogFragment.PolicyConfirmCallback() {
                @Override
                public void onConfirm() {
                    submitOrder();
                }
            });
            reasonDialog.show(getFragmentManager(), "");
            // Without this return the order would be submitted before the reason is given;
            // onConfirm submits it later instead.
            return;
        }
        submitOrder();
    }

    void submitOrder() {
        // If the presenter rejects the booking, nothing is sent and no progress dialog is shown.
        if (!presenter.checkBookingValid(condition, contact, corpPolicyResponse)) {
            return;
        }
        ProgressDialogFragment progress = new ProgressDialogFragment();
        // The dialog can't be dismissed while the order is created; both result actions are given
        // it so they can close it.
        progress.setCancelable(false);
        progress.setMessage(getString(R.string.submit));
        progress.show(getFragmentManager(), "");
        presenter.createOrder(trainInfo, seatInfo, condition, contact)
                .subscribe(new AddOrderSuccessAction(this, progress), new SubmitOrderErrorAction(this, progress));
    }

    @OnClick(R.id.travel_goal_layout)
    void selectPurpose() {
        String[] travelGoals = getResources().getStringArray(R.array.travel_goal);
        // The array is passed to the listener as well, so a chosen position can be turned back
        // into its text.
        UiHelper.showListDialog(this, R.string.trainpark_travel_goal, travelGoals, new TravelGoalSelectListener(this, travelGoals)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only data is checked, not resultCode; a screen that is closed without returning data
        // leaves the contact unchanged.
        if (requestCode == REQUEST_CONTACT && data != null) {
            contact = (ContactModel) data.getSerializableExtra("contact");
            contactNameText.setText(contact.userName);
            contactPhoneText.setText(contact.mobilephone);
        }
    }

    @Override
    public void onBackPressed() {
        // The passenger form counts as open while its tagged fragment is present.
        Fragment fragment = getFragmentManager().findFragmentByTag(TrainModifyPassengerFragment.TAG);
        if (fragment != null) {
            // Closes the passenger form; the list shows what it saved.
            getFragmentManager().popBackStack();
            refreshPassengers();
            refreshPrice();
        } else {
            // When no form is open, back shows the presenter's dialog instead of leaving the
            // screen straight away.
            presenter.showBackDialog(toolbar);
        }
    }
}
