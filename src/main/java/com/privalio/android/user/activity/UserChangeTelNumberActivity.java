/*
 * Replaces the login mobile in two steps. getCode asks the server to send a code, and canGetCode
 * makes sure repeated taps start only one request. submit checks the new number and the code, then
 * sends UpdateMobileByOldNumber behind a progress dialog. Results go to separate handler objects
 * that are given this activity. The resend countdown is kept in countDownTimer and cancelled in
 * onDestroy.
 */
package com.privalio.android.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.GetCodeByLoginMobileRequest;
import com.privalio.android.business.account.UpdateMobileByOldNumberRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

/**
 * Changes the login mobile: a code is sent to the current login mobile, then the new number and
 * the code are submitted. Finishes with result 10 on success.
 */
public class UserChangeTelNumberActivity extends BaseActivity {

    @Bind(R.id.edit_mobile) AppCompatEditText mEditMobile;
    @Bind(R.id.mobile_input_layout) TextInputLayout mMobileInputLayout;
    @Bind(R.id.validity_code) AppCompatEditText mEditCode;
    @Bind(R.id.validity_layout) TextInputLayout mCodeInputLayout;
    @Bind(R.id.btn_get_code) PaperButton mPagerBtnGetCode;

    /**
     * False while a code request or its resend countdown is running.
     */
    boolean canGetCode = true;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_change_tel_layout);
        // Binding must come after setContentView, because the binder looks the views up in the
        // layout that was just set.
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_change_tel_title);
    }

    @OnClick(R.id.btn_get_code)
    public void getCode() {
        if (!canGetCode) {
            return;
        }
        // The flag is cleared before the request is subscribed, so a second tap during the call
        // returns at the check above.
        canGetCode = false;
        UserApi.getCodeByLoginMobile(new GetCodeByLoginMobileRequest())
                .subscribe(new UserChangeTelCodeSentHandler(this), new UserChangeTelCodeErrorHandler(this));
    }

    final void startCountDown() {
        // 60000 ms with a 1000 ms tick gives 60 ticks, one per second, before the timer finishes.
        countDownTimer = new UserChangeTelCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    @OnClick(R.id.submit_btn)
    public void submit() {
        String mobile = mEditMobile.getText().toString().trim();
        String code = mEditCode.getText().toString().trim();
        // Old errors are cleared first, so only the message from this attempt stays visible.
        mMobileInputLayout.setError(null);
        mCodeInputLayout.setError(null);
        // The mobile is checked before the code, and only the first problem is shown. An empty
        // field asks for a number, while a non-empty invalid one such as "12345" reports a format
        // error.
        if (!StringUtils.isMobileNumber(mobile)) {
            mMobileInputLayout.setError(getString(StringUtils.isEmpty(mobile) ? R.string.input_phone_num : R.string.input_phone_error));
        } else if (StringUtils.isEmpty(code)) {
            mCodeInputLayout.setError(getString(R.string.validity_code_error_tip));
        } else {
            ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.user_change_tel_progress));
            UpdateMobileByOldNumberRequest request = new UpdateMobileByOldNumberRequest();
            request.mobile = mobile;
            request.code = code;
            UserApi.updateMobileByOldNumber(request)
                    .subscribe(new UserChangeTelModifySuccessHandler(this, dialog), new UserChangeTelErrorHandler(this, dialog));
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops further ticks and the finish callback once the activity is being
            // destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
