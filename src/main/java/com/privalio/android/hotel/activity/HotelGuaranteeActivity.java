/*
 * Shows the booking from its extras and waits for LOAD_EVENT from the loading fragment before
 * asking for the partner banks. The activity is itself the success callback that fills the bank
 * spinner. Submitting checks the entered card fields locally, then validates the card number with
 * the server under a progress dialog. submitWarrantyInfo takes that same dialog, so the follow-up
 * callbacks can close it or report into it.
 */
package com.privalio.android.hotel.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.hotel.SubmitWarrantyInfoRequest;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.hotel.api2.HotelOrderManager;
import com.privalio.android.hotel.fragment.CardValidityDateFragment;
import com.privalio.android.hotel.model.HotelBankModel;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Guarantees a booked order with a credit card: the card is checked first, then the warranty is
 * sent for the "orderID" extra and the caller gets result code 100.
 */
public class HotelGuaranteeActivity extends BaseActivity implements View.OnClickListener,
        Action1<ArrayList<HotelBankModel>> {

    /**
     * This key is passed to showLoadingFragment and matched in onTaskComplete, so bus events with
     * other keys start nothing.
     */
    static final String LOAD_EVENT = "GET_GUARANTEE_BANKS";

    HotelOrderManager orderManager;
    /**
     * The list is null until the banks load, and its order is the spinner's order.
     */
    ArrayList<HotelBankModel> banks;
    Spinner mSpinnerBank;
    EditText mEtCardNum;
    TextView mValidityDate;
    EditText mEtCvv;
    EditText mEtHolderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_guarantee_layout);
        initToolbar();
        orderManager = new HotelOrderManager(this);
        ((TextView) findViewById(R.id.hotel_name)).setText(getIntent().getStringExtra("hotelName"));
        ((TextView) findViewById(R.id.room_name)).setText(getIntent().getStringExtra("roomType") + " "
                + getIntent().getIntExtra("roomNumber", 1) + getString(R.string.hotel_count_room));
        ((TextView) findViewById(R.id.date)).setText(getIntent().getStringExtra("comeDate") + " - "
                + getIntent().getStringExtra("leaveDate"));
        ((TextView) findViewById(R.id.amount)).setText(getString(R.string.rmb) + getIntent().getFloatExtra("amount", 0));
        mSpinnerBank = (Spinner) findViewById(R.id.spinner_bank);
        mEtCardNum = (EditText) findViewById(R.id.card_number_text);
        mValidityDate = (TextView) findViewById(R.id.validity_text);
        mEtCvv = (EditText) findViewById(R.id.cvv_text);
        mEtHolderName = (EditText) findViewById(R.id.card_holder_name);
        findViewById(R.id.validity_layout).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        showLoadingFragment(R.id.loading_container, LOAD_EVENT, ContextCompat.getColor(this, R.color.hotel_normal_color));
    }

    @BusReceiver
    public void onTaskComplete(String key) {
        if (LOAD_EVENT.equals(key)) {
            // On success the list comes back to call below, and on failure it goes to
            // GuaranteeLoadingErrorAction.
            orderManager.getLongCooperativeBanks().subscribe(this, new GuaranteeLoadingErrorAction(this));
        }
    }

    /**
     * The partner banks arrived: they fill the bank choice.
     */
    @Override
    public void call(ArrayList<HotelBankModel> banks) {
        // Names are added in list order, so spinner position i is banks.get(i), which
        // submitWarrantyInfo relies on.
        this.banks = banks;
        ArrayList<String> names = new ArrayList<>();
        for (HotelBankModel bank : banks) {
            names.add(bank.categoryName);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBank.setAdapter(adapter);
        // The loading fragment is hidden here only on success.
        hideLoadingFragment();
    }

    @Override
    public void onClick(View v) {
        // Only the validity row and the submit button get this listener, so any other click is a
        // submit.
        if (v.getId() == R.id.validity_layout) {
            CardValidityDateFragment fragment = new CardValidityDateFragment();
            fragment.setListener(new GuaranteeValidityDateAction(this));
            fragment.show(getFragmentManager(), CardValidityDateFragment.TAG);
        } else if (orderManager.isCardInputValid(mEtCardNum, mValidityDate, mEtCvv, mEtHolderName)) {
            ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage(getString(R.string.hotel_guarantee_sending));
            // The dialog is shown before the first request, so it covers both the validation and
            // the later submission.
            progressDialog.show(getFragmentManager(), "");
            orderManager.validateCreditCard(mEtCardNum.getText().toString().trim())
                    .subscribe(new GuaranteeCardValidationAction(this, progressDialog),
                            new GuaranteeDismissOnErrorAction(this, progressDialog));
        }
    }

    /**
     * Sends the checked card, its fields encrypted, as the order's warranty.
     */
    final void submitWarrantyInfo(ProgressDialogFragment progressDialog) {
        // Without loaded banks the name is null. Otherwise the selected position indexes the list
        // that built the adapter.
        String bankName = banks == null || banks.isEmpty() ? null : banks.get(mSpinnerBank.getSelectedItemPosition()).categoryName;
        SubmitWarrantyInfoRequest request = new SubmitWarrantyInfoRequest();
        request.orderId = getIntent().getStringExtra("orderID");
        // The card is built from the same four views that isCardInputValid checked.
        request.creditCard = orderManager.buildCreditCard(bankName, mEtCardNum, mValidityDate, mEtCvv, mEtHolderName);
        HotelApi.submitWarrantyInfo(request).subscribe(new GuaranteeSubmitSuccessAction(this, progressDialog),
                new GuaranteeCardErrorAction(this, progressDialog));
    }

    final void showMessage(String message) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setMessage(message);
        fragment.show(getFragmentManager(), "");
    }
}
