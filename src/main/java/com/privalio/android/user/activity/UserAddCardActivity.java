/*
 * Lets the user add an ID card or edit the one passed in, then returns it as the activity result.
 * onCreate reads the edited card and the list of existing cards and fills the type spinner.
 * saveCard validates the number through the shared static validateNumber, rejects a repeat of an
 * existing card, and builds a new IDCardModel to return. Spinner positions and card types differ
 * at one value, so both directions apply the same mapping.
 */
package com.privalio.android.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.helper.IdCardHelper;
import com.privalio.android.user.adapter.SpinnerWithLabelAdapter;
import com.privalio.android.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Adds an ID card, or edits the one passed as "cardModel". The result carries the card as
 * "cardModel" and "isAdd" (1 for an edited card, 0 for a new one).
 */
public class UserAddCardActivity extends BaseActivity {

    @Bind(R.id.card_type_list) Spinner mCardTypeSpinner;
    @Bind(R.id.user_card_number) AppCompatEditText mCardNumberEdit;

    IDCardModel card;
    /**
     * The cards already on file; used only for the repeat check and the default flag, and may be
     * null.
     */
    ArrayList<IDCardModel> cards;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_add_card_layout);
        ButterKnife.bind(this);
        initToolbar();
        card = getIntent().getParcelableExtra("cardModel");
        cards = (ArrayList<IDCardModel>) getIntent().getSerializableExtra("cardListNew");
        getSupportActionBar().setTitle(card == null ? R.string.user_add_card : R.string.user_edit_card);
        SpinnerWithLabelAdapter adapter = new SpinnerWithLabelAdapter(this, "", getResources().getStringArray(R.array.id_card_type));
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mCardTypeSpinner.setAdapter(adapter);
        if (card != null) {
            // Card type 9 is shown at spinner position 6, and any other type at the position equal
            // to its value.
            mCardTypeSpinner.setSelection(card.cardType == 9 ? 6 : card.cardType);
            mCardNumberEdit.setText(card.cardNumber);
        }
    }

    @OnClick(R.id.submit_btn)
    public void saveCard(View view) {
        int position = mCardTypeSpinner.getSelectedItemPosition();
        // This is the reverse of the mapping in onCreate: position 6 gives type 9, and position 3
        // gives type 3.
        int cardType = position == 6 ? 9 : position;
        if (!validateNumber(this, cardType, mCardNumberEdit)) {
            return;
        }
        // The number is trimmed after validation, and the trimmed value is the one saved and
        // compared.
        String number = mCardNumberEdit.getText().toString().trim();
        if (cards != null) {
            for (IDCardModel other : cards) {
                // same is true only when editing, when other has the original card's type, and
                // when the entered number equals the original number. For those entries the repeat
                // check is skipped.
                boolean same = card != null && other.cardType == card.cardType && number.equals(card.cardNumber);
                // A repeat needs the same type and a number equal ignoring case, so "abc" and
                // "ABC" of one type clash.
                if (!same && other.cardType == cardType && number.equalsIgnoreCase(other.cardNumber)) {
                    mCardNumberEdit.setError(getString(R.string.user_card_repeat));
                    return;
                }
            }
        }
        IDCardModel result = new IDCardModel();
        result.cardType = cardType;
        result.cardNumber = number;
        // a passenger's first card is his default one
        result.isDefault = card != null ? card.isDefault : cards == null || cards.isEmpty() ? "T" : "F";
        Intent data = new Intent();
        // The cast selects the Serializable overload of putExtra for the result.
        data.putExtra("cardModel", (java.io.Serializable) result);
        data.putExtra("isAdd", card == null ? 0 : 1);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A number is needed, and one of card type 0 must be a valid ID card number; else the field
     * shows why.
     */
    static boolean validateNumber(Context context, int cardType, EditText numberEdit) {
        String number = numberEdit.getText().toString().trim();
        // An empty or all-space entry fails here, before any type check.
        if (StringUtils.isEmpty(number)) {
            numberEdit.setError(context.getString(R.string.input_cardNumber));
            return false;
        }
        if (cardType == 0) {
            String result;
            try {
                // Only type 0 goes through IdCardHelper; every other type passes on any non-empty
                // number.
                result = IdCardHelper.validateIdCard(number);
            } catch (ParseException e) {
                result = context.getString(R.string.input_cardNumber_error);
            }
            // Any result other than the empty string counts as invalid, and a parse failure is set
            // up to fail too. The field always shows the generic error text, not the returned
            // message.
            if (!result.equals("")) {
                numberEdit.setError(context.getString(R.string.input_cardNumber_error));
                return false;
            }
        }
        return true;
    }
}
