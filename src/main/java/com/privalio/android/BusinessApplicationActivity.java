/*
 * Drives a company registration form: seven text fields are validated, a verification code is
 * requested for the mobile number, and the collected values are sent as a registration request.
 * Clicking the code button checks the mobile number, locks the button behind the codeRequestable
 * flag and a 60 second countdown, then calls the code API. Clicking submit runs the full
 * validation chain and, only if every check passes, posts the registration behind a
 * non-cancellable progress dialog. The activity also listens to all seven fields and clears the
 * error of whichever field has focus once it holds text.
 */
package com.privalio.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.account.CreatCorpRegInfoRequest;
import com.privalio.android.business.account.GetCorpRegCodeRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.widget.PaperButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusinessApplicationActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.btn_get_code)
    PaperButton mPagerBtnGetCode;

    @Bind(R.id.company_name)
    AppCompatEditText mCompanyName;
    @Bind(R.id.company_name_input_layout)
    TextInputLayout mCompanyNameInput;

    @Bind(R.id.company_address)
    AppCompatEditText mCompanyAddress;
    @Bind(R.id.company_address_input_layout)
    TextInputLayout mCompanyAddressInput;

    @Bind(R.id.company_area_code)
    AppCompatEditText mCompanyAreaCode;
    @Bind(R.id.company_area_code_input_layout)
    TextInputLayout mCompanyAreaCodeInput;

    @Bind(R.id.company_tel)
    AppCompatEditText mCompanyTel;
    @Bind(R.id.company_tel_input_layout)
    TextInputLayout mCompanyTelInput;

    @Bind(R.id.company_contact)
    AppCompatEditText mCompanyContact;
    @Bind(R.id.company_contact_input_layout)
    TextInputLayout mCompanyContactInput;

    @Bind(R.id.company_mobile_phone)
    AppCompatEditText mCompanyMobilePhone;
    @Bind(R.id.company_mobile_phone_input_layout)
    TextInputLayout mCompanyMobilePhoneInput;

    @Bind(R.id.company_identification)
    AppCompatEditText mCompanyIdentification;
    @Bind(R.id.company_identification_input_layout)
    TextInputLayout mCompanyIdentificationInput;

    @Bind(R.id.submit_btn)
    PaperButton submitApply;

    /**
     * Holds the most recent countdown; startCountdown replaces it with a new timer on each call.
     */
    CountDownTimer countDownTimer;
    /**
     * Gates getCode: true until a code request starts, then false; nothing in this class sets it
     * back to true.
     */
    boolean codeRequestable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_application);
        // Binding must follow setContentView so the ids resolve, and precede the listener
        // registrations below, which dereference the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("企业申请");
        // One watcher instance serves all seven fields; onTextChanged cannot tell which field
        // fired, so it relies on focus instead.
        mCompanyName.addTextChangedListener(this);
        mCompanyAddress.addTextChangedListener(this);
        mCompanyAreaCode.addTextChangedListener(this);
        mCompanyTel.addTextChangedListener(this);
        mCompanyContact.addTextChangedListener(this);
        mCompanyMobilePhone.addTextChangedListener(this);
        mCompanyIdentification.addTextChangedListener(this);
    }

    @OnClick(R.id.btn_get_code)
    public void getCode() {
        // Short-circuit order matters: while codeRequestable is false, validateMobilePhone is not
        // called, so no error appears on the phone field.
        if (codeRequestable && validateMobilePhone()) {
            beginGetCode();
            requestRegCode();
        }
    }

    @OnClick(R.id.submit_btn)
    public void submit() {
        // Nothing is sent unless validateForm returns true; on failure the error text is already
        // set on the offending field.
        if(validateForm()) {
            submitRegistration();
        }
    }

    private void beginGetCode() {
        // Disabling the button and clearing codeRequestable both happen before the request is
        // sent, so further taps do nothing until both are restored.
        mPagerBtnGetCode.setEnabled(false);
        mPagerBtnGetCode.setColor(getResources().getColor(R.color.normal_day));
        codeRequestable = false;
        startCountdown();
    }

    public void startCountdown() {
        mPagerBtnGetCode.setEnabled(false);
        // Runs 60 * 1000 = 60000 ms in total, ticking every 1000 ms, which gives 60 ticks.
        countDownTimer = new GetCodeCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }


    /**
     * Checks fields top to bottom and stops at the first failure, setting only that error; valid
     * becomes true only when the final branch is reached. Example: a 5 character name sets the
     * name error and leaves the address unchecked, even if the address is empty.
     */
    private boolean validateForm() {
        boolean valid = false;


        // The special character check uses trimmed text, while the length check below counts the
        // raw field, spaces included.
        if (!hasNoSpecialChars(mCompanyName.getText().toString().trim())) {
            mCompanyNameInput.setError("公司名称中不能包含特殊字符");
        } else if (mCompanyName.length() < 8) {
            mCompanyNameInput.setError("公司名称长度应在8-50个字符范围内");
        } else if(!hasNoSpecialChars(mCompanyAddress.getText().toString().trim())) {
            mCompanyAddressInput.setError("公司地址中不能包含特殊字符");
        } else if (mCompanyAddress.length() < 10) {
            mCompanyAddressInput.setError("公司地址长度应在10-100个字符范围内");
        } else if(mCompanyAreaCode.length() < 3) {
            mCompanyAreaCodeInput.setError("区号长度在3-4个字符范围内");
        } else if (!isAreaCodeValid(mCompanyAreaCode.getText().toString())) {
            mCompanyAreaCodeInput.setError("区号格式不正确");
        } else if ("".equals(mCompanyTel.getText().toString())) {
            mCompanyTelInput.setError("请输入电话号码");
        } else if (mCompanyTel.getText().toString().length() < 7
                || mCompanyTel.getText().toString().length() > 9) {
            mCompanyTelInput.setError("电话号码格式不正确");
        } else if ("".equals(mCompanyContact.getText().toString())) {
            mCompanyContactInput.setError("请填写联系人");
        } else if (!hasNoSpecialChars(mCompanyContact.getText().toString().trim())) {
            mCompanyContactInput.setError(getString(R.string.contact_not_special_character));
        } else if(validateMobilePhone()) {
            if(mCompanyIdentification.getText().toString().length() != 4) {
                mCompanyIdentificationInput.setError("验证码格式错误");
            } else {
                valid = true;
            }
        }

        return valid;
    }


    /**
     * Shared by getCode and validateForm. It returns true only for a non-empty number that matches
     * isPhoneValid and starts with 13 to 18.
     */
    private boolean validateMobilePhone() {
        boolean valid = false;

        if ("".equals(mCompanyMobilePhone.getText().toString())) {
            mCompanyMobilePhoneInput.setError("请输入手机号码");
        } else if(!isPhoneValid(mCompanyMobilePhone.getText().toString())) {
            mCompanyMobilePhoneInput.setError("手机号码格式不正确");
        } else if (!"13".equals(mCompanyMobilePhone.getText().toString().substring(0, 2))
                && !"14".equals(mCompanyMobilePhone.getText().toString().substring(0, 2))
                && !"15".equals(mCompanyMobilePhone.getText().toString().substring(0, 2))
                && !"16".equals(mCompanyMobilePhone.getText().toString().substring(0, 2))
                && !"17".equals(mCompanyMobilePhone.getText().toString().substring(0, 2))
                && !"18".equals(mCompanyMobilePhone.getText().toString().substring(0, 2))) {
            mCompanyMobilePhoneInput.setError("手机号码格式不正确");
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * 验证区号
     */
    private static boolean isAreaCodeValid(String number) {

        // Whole-string match of 0 followed by two or three digits.
        String str="(^0\\d{2,3}$)";
        Pattern p=Pattern.compile(str);
        Matcher m=p.matcher(number);
        return m.matches();
    }

    /**
     * 验证手机号码
     */
    private static boolean isPhoneValid(String number) {
        // The pattern is compiled on every call; matches() requires the whole number to fit one
        // alternative, the first being 11 digits beginning 13 to 18.
        String str = "((^(13|15|16|18|14|17)[0-9]{9}$)|(^0[1,2]{1}d{1}-?d{8}$)|(^0[3-9] {1}d{2}-?d{7,8}$)|(^0[1,2]{1}d{1}-?d{8}-(d{1,4})$)|(^0[3-9]{1}d{2}-? d{7,8}-(d{1,4})$))";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * Returns true for an empty string, since the loop never runs; each character is tested on its
     * own through isSpecialChar.
     */
    public boolean hasNoSpecialChars(String s) {
        for(int index = 0; index < s.length(); index++) {
            if(isSpecialChar(String.valueOf(s.charAt(index)))) {
                return false;
            }
        }
        return true;
    }

    public boolean isSpecialChar(String s) {
        // matches() needs the whole string to be a single member of the class, so this only works
        // on one-character input, which is how hasNoSpecialChars calls it.
        return s.matches("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing clears the error on the focused field only while its text is non-empty; deleting
        // down to empty leaves any error in place.
        if(s.length() > 0) {
            if (mCompanyName.hasFocus()) {
                mCompanyNameInput.setError(null);
            } else if (mCompanyAddress.hasFocus()) {
                mCompanyAddressInput.setError(null);
            } else if (mCompanyAreaCode.hasFocus()) {
                mCompanyAreaCodeInput.setError(null);
            } else if (mCompanyTel.hasFocus()) {
                mCompanyTelInput.setError(null);
            } else if (mCompanyContact.hasFocus()) {
                mCompanyContactInput.setError(null);
            } else if (mCompanyMobilePhone.hasFocus()) {
                mCompanyMobilePhoneInput.setError(null);
            } else if (mCompanyIdentification.hasFocus()) {
                mCompanyIdentificationInput.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void requestRegCode() {
        GetCorpRegCodeRequest request = new GetCorpRegCodeRequest();
        // Both requests send the same fixed tmcId and authTkn values.
        request.tmcId = "271";
        request.authTkn = "";
        request.mobelPhone = mCompanyMobilePhone.getText().toString();

        // Success and failure go to separate action objects, each built with this activity.
        UserApi.getCorpRegCode(request)
                .subscribe(new CorpRegCodeAction(this), new CorpRegCodeErrorAction(this));
    }

    private void submitRegistration() {
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        // Non-cancellable, so back or an outside tap cannot dismiss it while the request runs;
        // both result actions receive it.
        progressDialogFragment.setCancelable(false);
        progressDialogFragment.setMessage(getString(R.string.submit_apply));
        progressDialogFragment.show(getFragmentManager(), "");

        CreatCorpRegInfoRequest request = new CreatCorpRegInfoRequest();
        request.corpName = mCompanyName.getText().toString();
        request.corpAddress = mCompanyAddress.getText().toString();
        // Joins area code and number with a hyphen: for example, "0755" and "12345678" give
        // "0755-12345678".
        request.corpPhone = mCompanyAreaCode.getText().toString() + "-"
                + mCompanyTel.getText().toString();
        request.corpUserName = mCompanyContact.getText().toString();
        request.userPhone = mCompanyMobilePhone.getText().toString();
        // The typed code is sent as entered; validateForm has already required it to be exactly 4
        // characters.
        request.messageCode = mCompanyIdentification.getText().toString();
        request.tmcId = "271";
        request.authTkn = "";

        UserApi.createCorpRegInfo(request).subscribe(new CreateCorpRegAction(this, progressDialogFragment),
                new CreateCorpRegErrorAction(this, progressDialogFragment));
    }

    /**
     * Builds a dialog that shows txt with an OK button; DialogFinishListener is tied to the given
     * activity.
     */
    static MaterialDialog createDialog(Activity activity, String txt) {
        // Only a negative button is set, labelled OK, and pressing it runs DialogFinishListener.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.negativeText(R.string.ok);
        builder.content(txt);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        builder.onNegative(new DialogFinishListener(activity));
        return builder.build();
    }
}
