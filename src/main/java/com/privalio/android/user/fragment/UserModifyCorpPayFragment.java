/*
 * Lets the user set a new corporate pay password: one button asks for a verification code for the
 * stored uid, and the other checks the form and submits the code with the new password. setUid
 * must be called before either button is used, because both requests copy uid as it stands at that
 * moment. canSendPayCode lets only one code request run at a time. The resend countdown timer is
 * kept in a field so onDestroy can cancel it. Both requests report to callback objects that hold
 * this fragment, and the submit callbacks also receive the loading dialog shown for the submit.
 */
package com.privalio.android.user.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.account.GenForgetPayCodeRequest;
import com.privalio.android.business.account.SetCorpPayPwdRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

/**
 * 修改企业支付密码: an SMS code (with a resend countdown) and the new pay password twice.
 */
public class UserModifyCorpPayFragment extends Fragment implements View.OnClickListener {

    AppCompatEditText passwordEdit;
    AppCompatEditText passwordAgainEdit;
    AppCompatEditText codeEdit;
    TextInputLayout passwordLayout;
    TextInputLayout passwordAgainLayout;
    TextInputLayout codeLayout;
    PaperButton getPayCodeBtn;

    /**
     * False from a code request until its countdown ends or the request fails.
     */
    boolean canSendPayCode = true;
    /**
     * Created anew by each startCountDown call; it stays null until the first one, which is why
     * onDestroy checks it.
     */
    CountDownTimer countDownTimer;
    String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_modify_corp_pay_layout, container, false);
        passwordEdit = (AppCompatEditText) view.findViewById(R.id.new_password);
        passwordAgainEdit = (AppCompatEditText) view.findViewById(R.id.new_password_again);
        codeEdit = (AppCompatEditText) view.findViewById(R.id.validity_code);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.new_password_input_layout);
        passwordAgainLayout = (TextInputLayout) view.findViewById(R.id.new_password_again_input_layout);
        codeLayout = (TextInputLayout) view.findViewById(R.id.validity_layout);
        getPayCodeBtn = (PaperButton) view.findViewById(R.id.btn_get_code);
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        getPayCodeBtn.setOnClickListener(this);
        view.findViewById(R.id.submit_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the code button is treated as the submit button, so validation
        // runs only for that click.
        if (v.getId() == R.id.btn_get_code) {
            sendPayCode();
        } else if (validateInputs()) {
            submitPayPassword();
        }
    }

    private void sendPayCode() {
        if (!canSendPayCode) {
            return;
        }
        // Cleared before the request is made, so a second tap while the request is in flight
        // returns at the check above.
        canSendPayCode = false;
        GenForgetPayCodeRequest request = new GenForgetPayCodeRequest();
        request.uid = uid;
        UserApi.genForgetPayCode(request).subscribe(new PayCodeSentCallback(this), new PayCodeErrorCallback(this));
    }

    final void startCountDown() {
        // Runs for 60000 ms with a tick every 1000 ms, a 60-second wait in one-second steps.
        countDownTimer = new PayCodeCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    private boolean validateInputs() {
        // Old errors are cleared first, so only the first failing check below shows an error.
        passwordLayout.setError(null);
        passwordAgainLayout.setError(null);
        codeLayout.setError(null);
        // Both passwords are trimmed, so leading or trailing spaces neither count toward the
        // 6-character minimum nor cause a mismatch.
        String pwd0 = passwordEdit.getText().toString().trim();
        String pwd1 = passwordAgainEdit.getText().toString().trim();
        // The checks run in order and stop at the first failure: empty, shorter than 6 (e.g.
        // "12345"), different from the repeat, then an empty code.
        if (StringUtils.isEmpty(pwd0)) {
            passwordLayout.setError(getString(R.string.input_new_password0));
        } else if (pwd0.length() < 6) {
            passwordLayout.setError(getString(R.string.input_right_new_pay_pwd));
        } else if (!pwd0.equals(pwd1)) {
            passwordAgainLayout.setError(getString(R.string.new_pw_error));
        } else if (StringUtils.isEmpty(codeEdit.getText().toString().trim())) {
            codeLayout.setError(getString(R.string.validity_code_error_tip));
        } else {
            return true;
        }
        return false;
    }

    private void submitPayPassword() {
        // The loading dialog is shown before the request starts and is passed to both callbacks.
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(getActivity(), getString(R.string.user_modify_pay_pwd_progress));
        SetCorpPayPwdRequest request = new SetCorpPayPwdRequest();
        request.uid = uid;
        // Code and password are sent trimmed, which is the same text that validateInputs checked.
        request.code = codeEdit.getText().toString().trim();
        request.password = passwordEdit.getText().toString().trim();
        UserApi.setCorpPayPwd(request).subscribe(new SetPayPwdSuccessCallback(this, dialog), new SetPayPwdErrorCallback(this, dialog));
    }

    /**
     * The OK button closes the dialog; an empty source also closes the screen.
     */
    MaterialDialog createResultDialog(Context context, String message, String source) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.negativeText(R.string.ok);
        builder.content(message);
        builder.negativeColorRes(R.color.blue);
        builder.callback(new DismissDialogListener(this, source));
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops any further ticks from reaching this fragment after it is destroyed;
        // the timer is null if no countdown was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
