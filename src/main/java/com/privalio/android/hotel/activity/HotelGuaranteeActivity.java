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
import com.privalio.android.hotel.model.CreditCardInfoModel;
import com.privalio.android.hotel.model.HotelBankModel;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Guarantees a booked order with a credit card: the card is checked first, then the warranty is
 * sent for the "orderID" extra and the caller gets result code 100.
 */
public class HotelGuaranteeActivity extends BaseActivity implements View.OnClickListener,
        Action1<ArrayList<HotelBankModel>> {

    static final String LOAD_EVENT = "GET_GUARANTEE_BANKS";

    HotelOrderManager orderManager;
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
            orderManager.getLongCooperativeBanks().subscribe(this, new GuaranteeLoadingErrorAction(this));
        }
    }

    /**
     * The partner banks arrived: they fill the bank choice.
     */
    @Override
    public void call(ArrayList<HotelBankModel> banks) {
        this.banks = banks;
        ArrayList<String> names = new ArrayList<>();
        for (HotelBankModel bank : banks) {
            names.add(bank.categoryName);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBank.setAdapter(adapter);
        hideLoadingFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.validity_layout) {
            CardValidityDateFragment fragment = new CardValidityDateFragment();
            fragment.setListener(new GuaranteeValidityDateAction(this));
            fragment.show(getFragmentManager(), CardValidityDateFragment.TAG);
        } else if (isInputValid()) {
            ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage(getString(R.string.hotel_guarantee_sending));
            progressDialog.show(getFragmentManager(), "");
            orderManager.validateCreditCard(mEtCardNum.getText().toString().trim())
                    .subscribe(new GuaranteeCardValidationAction(this, progressDialog),
                            new GuaranteeDismissOnErrorAction(this, progressDialog));
        }
    }

    private boolean isInputValid() {
        String cardNumber = mEtCardNum.getText().toString().trim();
        if (StringUtils.isEmpty(cardNumber)) {
            mEtCardNum.setError(getString(R.string.credit_card_number_error));
            mEtCardNum.requestFocus();
            return false;
        }
        if (cardNumber.length() < 15) {
            mEtCardNum.setError(getString(R.string.credit_card_number_error1));
            mEtCardNum.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(mValidityDate.getText())) {
            showMessage(getString(R.string.credit_card_validity_error));
            return false;
        }
        if (mEtCvv.getText().length() != 3) {
            mEtCvv.setError(getString(R.string.bank_cvv2_error));
            mEtCvv.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(mEtHolderName.getText().toString().trim())) {
            mEtHolderName.setError(getString(R.string.credit_card_holder_name_error));
            mEtHolderName.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends the checked card, its fields encrypted, as the order's warranty.
     */
    final void submitWarrantyInfo(ProgressDialogFragment progressDialog) {
        CreditCardInfoModel card = new CreditCardInfoModel();
        card.cardNumber = orderManager.encryptCardNumber(mEtCardNum.getText().toString().trim());
        card.cardType = banks == null || banks.isEmpty() ? null
                : orderManager.encryptCardNumber(banks.get(mSpinnerBank.getSelectedItemPosition()).categoryName);
        card.periodDate = orderManager.encryptCardNumber(mValidityDate.getText().toString());
        card.valiCode = orderManager.encryptCardNumber(mEtCvv.getText().toString());
        card.masterName = orderManager.encryptCardNumber(mEtHolderName.getText().toString().trim());
        SubmitWarrantyInfoRequest request = new SubmitWarrantyInfoRequest();
        request.orderId = getIntent().getStringExtra("orderID");
        request.creditCard = card;
        HotelApi.submitWarrantyInfo(request).subscribe(new GuaranteeSubmitSuccessAction(this, progressDialog),
                new GuaranteeCardErrorAction(this, progressDialog));
    }

    final void showMessage(String message) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setMessage(message);
        fragment.show(getFragmentManager(), "");
    }
}
