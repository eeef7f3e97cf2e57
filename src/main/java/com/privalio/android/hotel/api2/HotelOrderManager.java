/*
 * Runs the hotel-order steps for one activity. It wraps the HotelApi and UserApi calls for card
 * checks, guarantee policy, cooperating banks, corporate cost, contact and order submission,
 * validates and encrypts the card form, and keeps responses in public fields. Methods that return
 * an Observable leave subscribing to the caller. getContact and getCorpCost subscribe themselves,
 * and their success handlers fill contactResponse and corpCostResponse before the ResultCallback
 * fires. The other response fields are not assigned by this class.
 */
package com.privalio.android.hotel.api2;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.hotel.GetGuaranteePolicyRequest;
import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.business.hotel.GetLongCooperativeBanksRequest;
import com.privalio.android.business.hotel.GetLongCooperativeBanksResponse;
import com.privalio.android.business.hotel.SubmitHotelOrderRequest;
import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.business.hotel.ValidateCreditCardRequest;
import com.privalio.android.business.hotel.ValidateCreditCardResponse;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.hotel.model.CreditCardInfoModel;
import com.privalio.android.hotel.model.HotelBankModel;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.CardFieldCipher;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

import rx.Observable;

public class HotelOrderManager {

    /**
     * CardFieldCipher uses this key for every card field encrypted by this class.
     */
    private static final String secretKey = "CARD_ENCRYPTION_KEY_PLACEHOLDER_";

    Activity activity;

    boolean enabled = true;

    /**
     * 验证银行卡对象缓存
     */
    public ValidateCreditCardResponse creditCardResponse;

    /**
     * 酒店担保类型
     */
    public GetGuaranteePolicyResponse guaranteePolicyResponse;


    /**
     * 联系人对象缓存
     */
    public GetContactResponse contactResponse;

    /**
     * 获取合作银行对象缓存
     */
    public GetLongCooperativeBanksResponse longCooperativeBanksResponse;

    /**
     * 预定成功的回复对象缓存
     */
    public SubmitHotelOrderResponse submitOrderResponse;

    /**
     * 附加信息对象缓存
     */
    public GetCorpCostResponse corpCostResponse;


    public HotelOrderManager(Activity activity){
        this.activity = activity;
    }


    /**
     * buildCreditCard uses this for every card field, not only the number.
     */
    public String encryptCardNumber(String cardNumber){
        return CardFieldCipher.encrypt(cardNumber,secretKey);
    }


    public Observable<ValidateCreditCardResponse> validateCreditCard(String cardNumber){
        // Returns the observable without subscribing; nothing is sent until the caller subscribes.
        return HotelApi.validateCreditCard(buildValidateCreditCardRequest(cardNumber));
    }


    public ValidateCreditCardRequest buildValidateCreditCardRequest(String cardNumber){
        ValidateCreditCardRequest request = new ValidateCreditCardRequest();
        request.cardNumber = cardNumber;
        return request;
    }

    /**
     * 获取酒店担保政策
     */
    public Observable<GetGuaranteePolicyResponse> getGuaranteePolicy(GetGuaranteePolicyRequest request){
        return  HotelApi.getGuaranteePolicy(request);
    }


    /**
     * 获取账号上后预定联系人电话
     */
    public void getContact(final int corpId, final ResultCallback callback){

        // Both handlers receive this manager so the success handler can store contactResponse. The
        // subscription is not kept, so the request cannot be cancelled.
        GetContactRequest request = new GetContactRequest();
        request.CorpID = corpId;
        UserApi.getContact(request)
                .subscribe(new ContactSuccessHandler(this,callback),new ContactErrorHandler(this,callback));
    }


    /**
     * 获取合作银行
     */
    public Observable<ArrayList<HotelBankModel>> getLongCooperativeBanks(){

        // The request is sent with no fields set here.
        GetLongCooperativeBanksRequest request = new GetLongCooperativeBanksRequest();

        return HotelApi.getLongCooperativeBanks(request);
    }

    /**
     * 酒店预定
     */
    public Observable<SubmitHotelOrderResponse> submitHotelOrder(SubmitHotelOrderRequest request){
        return HotelApi.submitHotelOrder(request);
    }


    /**
     * 获取酒店差旅附加信息
     */
    public void getCorpCost(GetCorpCostRequest request,final ResultCallback callback){
        // The handlers store corpCostResponse and the cache entry before reporting through
        // callback. The subscription is not kept.
        UserApi.getCorpCost(request)
                .subscribe(new CorpCostSuccessHandler(this,callback),
                        new CorpCostErrorHandler(this,callback));
    }

    /**
     * Checks the card form: a number of at least 15 digits, a validity date, a 3-digit CVV and the
     * holder's name. The first fault is marked on its field (a missing date in a dialog).
     */
    public boolean isCardInputValid(EditText cardNumber, TextView validity, EditText cvv, EditText holderName) {
        // Only the trimmed length is checked: 14 characters fail and 15 or more pass. An empty
        // input gets its own message, so "" and "1234" show different errors.
        String number = cardNumber.getText().toString().trim();
        if (number.length() < 15) {
            cardNumber.setError(activity.getString(StringUtils.isEmpty(number) ? R.string.credit_card_number_error : R.string.credit_card_number_error1));
            cardNumber.requestFocus();
            return false;
        }
        // The validity field is reported in a dialog rather than with setError. The dialog is
        // shown on the activity's fragment manager with an empty tag.
        if (StringUtils.isEmpty(validity.getText())) {
            ErrorDialogFragment dialog = new ErrorDialogFragment();
            dialog.setMessage(activity.getString(R.string.credit_card_validity_error));
            dialog.show(activity.getFragmentManager(), "");
            return false;
        }
        // The CVV must be exactly 3 characters, untrimmed. The checks stop at the first failure,
        // so at most one field is marked per call.
        if (cvv.getText().length() != 3) {
            cvv.setError(activity.getString(R.string.bank_cvv2_error));
            cvv.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(holderName.getText().toString().trim())) {
            holderName.setError(activity.getString(R.string.credit_card_holder_name_error));
            holderName.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The card form's fields, each encrypted, as the order and the warranty send them.
     */
    public CreditCardInfoModel buildCreditCard(String bankName, EditText cardNumber, TextView validity, EditText cvv, EditText holderName) {
        CreditCardInfoModel card = new CreditCardInfoModel();
        // The number and holder name are trimmed before encryption, while the date and CVV are
        // encrypted as typed. The card type comes from bankName, not from the form.
        card.cardNumber = encryptCardNumber(cardNumber.getText().toString().trim());
        card.cardType = encryptCardNumber(bankName);
        card.periodDate = encryptCardNumber(validity.getText().toString());
        card.valiCode = encryptCardNumber(cvv.getText().toString());
        card.masterName = encryptCardNumber(holderName.getText().toString().trim());
        return card;
    }

    public boolean isValidName(String name)
    {
        boolean flag=false;
        // Tests one character at a time and returns false at the first special character. An empty
        // name passes; "Li Ming" passes, while "Li#Ming" fails at '#'.
        for (int i = 0; i < name.length(); i++) {

            String temp=String.valueOf( name.charAt(i));
            if (containsSpecialChar(temp)) {
                return flag;
            }
        }
        return true;
    }

    public boolean containsSpecialChar(String str) {

        String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

        // matches needs the whole string to fit the one-character class, so only a
        // single-character string can match. That is why isValidName calls this once per
        // character.
        return str.matches(regEx);
    }

    /**
     * The success handlers pass true with an empty message. The error handlers pass false with the
     * request error's message.
     */
    public interface ResultCallback{
        void onResult(boolean success,String msg);
    }
}
