/*
 * Collects a credit card from a form: the bank comes from a spinner, the validity date from a
 * picker dialog opened by tapping its row, and the other values from text fields. Tapping the save
 * button runs validateInput, which stops at the first bad field and shows its error. Only after
 * that passes does saveCard copy every field into a CacheCreditCardInfoModel and hand it to the
 * OnCardSaveListener. A card passed to setCardInfo before the view exists both prefills the form
 * in onViewCreated and is the object that saveCard fills. cacheKey, set by setCardInfo or setKey,
 * becomes the saved card's key and is also the key that transformField uses.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.IdCardHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.model.CacheCreditCardInfoModel;
import com.privalio.android.hotel.model.CreditCardInfoModel;
import com.privalio.android.util.CardFieldCipher;
import com.privalio.android.util.StringUtils;

import java.text.ParseException;

public class AddCreditCardFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    public static final String TAG = "AddCreditCardFragment";
    private Spinner bankSpinner;
    /**
     * Latest spinner item text and position, written only by onItemSelected and copied by
     * saveCard; the index is what onViewCreated restores with setSelection.
     */
    private String bankName;
    private int bankIndex;
    private EditText cardNumberText;
    TextView validityText;
    private EditText cvvText;
    private EditText cardHolderName;
    private EditText holderMobileText;
    private EditText holderIdText;
    /**
     * Card being edited; null means a new card, which saveCard creates on the first save that
     * passes validation.
     */
    CacheCreditCardInfoModel cardInfo;

    /**
     * Key stamped on the saved card and passed to CardFieldCipher.encrypt by transformField;
     * whichever of setCardInfo and setKey runs last decides its value.
     */
    private String cacheKey;
    private OnCardSaveListener saveListener;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        bankIndex = position;
        // The item's string form is kept as the bank name, so it is also what saveCard writes to
        // cardModel.cardType.
        bankName = String.valueOf(parent.getItemAtPosition(position));
        UiHelper.hideKeyboard(view);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.validity_layout:
                showValidityPicker();
                break;
            // The keyboard is hidden after saveCard whether or not validation passed.
            case R.id.btn:
                saveCard();
                UiHelper.hideKeyboard(v);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.add_new_card_layout, null);


        bankSpinner = (Spinner) view.findViewById(R.id.spinner_bank);


        bankSpinner.setOnItemSelectedListener(this);

        validityText = (TextView) view.findViewById(R.id.validity_text);
        // The whole validity row opens the picker and validityText is never typed into, which is
        // why validateInput reports an empty date with a dialog instead of a field error.
        view.findViewById(R.id.validity_layout).setOnClickListener(this);
        cardNumberText = (EditText) view.findViewById(R.id.card_number_text);
        cvvText = (EditText) view.findViewById(R.id.cvv_text);
        cardHolderName = (EditText) view.findViewById(R.id.card_holder_name);
        holderMobileText = (EditText) view.findViewById(R.id.card_holder_mobile_text);
        holderIdText = (EditText) view.findViewById(R.id.holder_id_text);
        Switch saveSwitch = (Switch) view.findViewById(R.id.switch_save_card);
        view.findViewById(R.id.btn).setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindSpinnerListener();

        // Prefill only happens when setCardInfo ran before the view was created, and then
        // cardModel must be non-null; restoring the spinner by index relies on the bank list
        // keeping the order it had when the card was saved.
        if (cardInfo != null) {
            bankSpinner.setSelection(cardInfo.bankIndex);
            validityText.setText(cardInfo.cardModel.periodDate);
            cardNumberText.setText(cardInfo.cardModel.cardNumber);
            cvvText.setText(cardInfo.cardModel.valiCode);
            cardHolderName.setText(cardInfo.cardModel.masterName);
            holderMobileText.setText(cardInfo.cardModel.masterMobileNumber);
            holderIdText.setText(cardInfo.cardModel.certificatesNumber);
        }
    }



    public void setCardInfo(CacheCreditCardInfoModel cardInfo) {
        // A null card is ignored, leaving any earlier card and key in place.
        if (null != cardInfo) {
            this.cardInfo = cardInfo;
            this.cacheKey = this.cardInfo.key;
        }
    }

    private void saveCard() {

        if (validateInput()) {

            // Reusing an existing cardInfo means the listener receives the same instance given to
            // setCardInfo, changed in place, while its cardModel is replaced by a fresh object on
            // each save.
            if (null == cardInfo)
                cardInfo = new CacheCreditCardInfoModel();

            cardInfo.cardBank = bankName;
            cardInfo.bankIndex = bankIndex;
            cardInfo.key = cacheKey;
            String cardNumber = cardNumberText.getText().toString();
            // validateInput guarantees at least 15 characters after trimming, so the last four
            // exist: for "123456789012345" endCode is "2345".
            cardInfo.endCode = cardNumber.substring(cardNumber.length() - 4);

            cardInfo.cardModel = new CreditCardInfoModel();
            cardInfo.cardModel.cardNumber = cardNumber;
            // The bank name doubles as the card type.
            cardInfo.cardModel.cardType = bankName;
            cardInfo.cardModel.valiCode = cvvText.getText().toString();
            cardInfo.cardModel.periodDate = validityText.getText().toString();
            cardInfo.cardModel.certificatesNumber = holderIdText.getText().toString();
            cardInfo.cardModel.masterName = cardHolderName.getText().toString();
            cardInfo.cardModel.masterMobileNumber = holderMobileText.getText().toString();

            if (null != saveListener)
                saveListener.onCardSaved(cardInfo);
        }
    }

    private void bindSpinnerListener() {
        bankSpinner.setOnItemSelectedListener(this);
    }

    public void setSaveListener(OnCardSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Runs one field through CardFieldCipher.encrypt with the current cacheKey; copyCardInfo
     * applies it to every cardModel field.
     */
    private String transformField(String source) {
        return CardFieldCipher.encrypt(source, cacheKey);
    }

    public void setKey(String key) {
        cacheKey = key;
    }

    /**
     * Checks fields in form order and returns false at the first failure after putting an error on
     * that field; most failures also move focus there, but the two mobile number checks do not.
     */
    private boolean validateInput() {

        String cardNumber = cardNumberText.getText().toString().trim();
        if (StringUtils.isEmpty(cardNumber)) {
            cardNumberText.setError(getString(R.string.credit_card_number_error));
            cardNumberText.requestFocus();
            return false;
        } else if (cardNumber.length() < 15) {
            cardNumberText.setError(getString(R.string.credit_card_number_error1));
            cardNumberText.requestFocus();
            return false;
        }

        // CVV must be exactly 3 characters, and its length is taken without trimming, unlike the
        // other fields.
        int cvvLength = cvvText.getText().length();
        if (cvvLength != 3) {
            cvvText.setError(getString(R.string.bank_cvv2_error));
            cvvText.requestFocus();
            return false;
        }

        String validity = validityText.getText().toString().trim();
        if (StringUtils.isEmpty(validity)) {
            showMessage(getString(R.string.credit_card_validity_error));
            return false;
        }

        String cardHolder = cardHolderName.getText().toString().trim();
        if (StringUtils.isEmpty(cardHolder)) {
            cardHolderName.setError(getString(R.string.credit_card_holder_name_error));
            cardHolderName.requestFocus();
            return false;
        }


        String holderMobile = holderMobileText.getText().toString().trim();
        if (StringUtils.isEmpty(holderMobile)) {
            holderMobileText.setError(getString(R.string.credit_card_holder_mobile_error));
            return false;
        } else if (!StringUtils.isMobileNumber(holderMobile)) {
            holderMobileText.setError(getString(R.string.credit_card_holder_mobile_error1));
            return false;
        }

        String holderId = holderIdText.getText().toString().trim();

        if (StringUtils.isEmpty(holderId)) {
            holderIdText.setError(getString(R.string.credit_card_holder_id_error));
            holderIdText.requestFocus();
            return false;
        }

        try {
            String error = IdCardHelper.validateIdCard(holderId);
            // validateIdCard reports a valid number with an empty string; any other string is
            // shown as the field error.
            if (!"".equals(error)) {
                holderIdText.setError(error);
                holderIdText.requestFocus();
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            holderIdText.setError(getString(R.string.input_cardNumber_error));
            holderIdText.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Builds a separate model in which bank, index, key and endCode are copied as they are while
     * each cardModel field goes through transformField. Returns null for a null card; a non-null
     * card must carry a non-null cardModel.
     */
    private CacheCreditCardInfoModel copyCardInfo(CacheCreditCardInfoModel cardInfo) {
        if (null == cardInfo)
            return null;

        CacheCreditCardInfoModel card = new CacheCreditCardInfoModel();
        card.cardBank = cardInfo.cardBank;
        card.bankIndex = cardInfo.bankIndex;
        card.key = cardInfo.key;
        card.endCode = cardInfo.endCode;

        CreditCardInfoModel cardModel = new CreditCardInfoModel();
        cardModel.cardNumber = transformField(cardInfo.cardModel.cardNumber);
        cardModel.cardType = transformField(cardInfo.cardModel.cardType);
        cardModel.valiCode = transformField(cardInfo.cardModel.valiCode);
        cardModel.masterName = transformField(cardInfo.cardModel.masterName);
        cardModel.periodDate = transformField(cardInfo.cardModel.periodDate);
        // certificatesType is not taken from the source card but is always set from the IDCard
        // string resource.
        cardModel.certificatesType = transformField(getString(R.string.IDCard));
        cardModel.masterMobileNumber = transformField(cardInfo.cardModel.masterMobileNumber);
        cardModel.certificatesNumber = transformField(cardInfo.cardModel.certificatesNumber);

        card.cardModel = cardModel;

        return card;
    }

    private void showMessage(String message) {
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.setMessage(message);
        dialogFragment.show(getFragmentManager(), "");
    }

    private void showValidityPicker() {
        // A new picker is created for each tap, and ValidityDateTextListener receives this
        // fragment.
        CardValidityDateFragment dateFragment = new CardValidityDateFragment();
        dateFragment.setListener(new ValidityDateTextListener(this));
        dateFragment.show(getFragmentManager(), "CardValidityDateFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction the fragment is handed to the ref watcher obtained from
        // MiutripApplication to be watched.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * Implemented by the host to receive the model built by saveCard; it is called only after
     * validation passes.
     */
    public interface OnCardSaveListener {
        void onCardSaved(CacheCreditCardInfoModel defaultCard);
    }


}
