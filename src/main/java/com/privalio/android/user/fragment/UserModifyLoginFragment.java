/*
 * Screen for changing the login password. onCreateView inflates the layout, binds the views, and
 * makes this class the button's click listener and the three fields' text watcher. A click runs
 * validateInputs; only if every check passes does submitChangePassword send a
 * ChangePasswordRequest with the loginToken set through setLoginToken. Validation marks the first
 * failing field with an error and focuses it. onTextChanged clears that error once the user types
 * into the focused field.
 */
package com.privalio.android.user.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.ChangePasswordRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

/**
 * 修改登陆密码
 */
public class UserModifyLoginFragment extends Fragment implements View.OnClickListener, TextWatcher {
    @Bind(R.id.old_password)
    AppCompatEditText oldPassword;
    @Bind(R.id.new_password)
    AppCompatEditText newPassword;
    @Bind(R.id.new_password_again)
    AppCompatEditText newPassword2;
    @Bind(R.id.old_password_input_layout)
    TextInputLayout mOldPasswordInputLayout;
    @Bind(R.id.new_password_input_layout)
    TextInputLayout mNewPasswordInputLayout;
    @Bind(R.id.new_password_again_input_layout)
    TextInputLayout newPasswordAgainInputLayout;
    @Bind(R.id.modify_login_pwd_btn)
    PaperButton modifyBtn;

    /**
     * Sent as the request's loginToken. It stays null unless setLoginToken is called before a
     * submit.
     */
    String loginToken;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.user_modify_login_layout,container,false);
        // Must run before the bound fields are used below; they are null until Butter Knife
        // assigns them.
        ButterKnife.bind(this,view);

        modifyBtn.setOnClickListener(this);

        // All three fields share this one watcher, so onTextChanged uses focus to tell which field
        // changed.
        oldPassword.addTextChangedListener(this);
        newPassword.addTextChangedListener(this);
        newPassword2.addTextChangedListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.modify_login_pwd_btn:
                // Nothing is sent when any check fails; the error is already shown on the field.
                if(validateInputs()) {
                    submitChangePassword(loginToken);
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password,
     * empty confirmation, mismatch, new password shorter than 6 characters, then new equal to old.
     * Each value is trimmed first, so "  abc123 " is checked as "abc123". Returns true only when
     * every check passes.
     */
    private boolean validateInputs(){

        boolean result = false;

        String oldPwd = oldPassword.getText().toString().trim();
        if(StringUtils.isEmpty(oldPwd)) {
            mOldPasswordInputLayout.setError(getString(R.string.input_old_password));
            oldPassword.requestFocus();
        }else {
            String pwd0 = newPassword.getText().toString().trim();
            if(StringUtils.isEmpty(pwd0)) {
                mNewPasswordInputLayout.setError(getString(R.string.input_new_password0));
                newPassword.requestFocus();
            }else {
                String pwd1 = newPassword2.getText().toString().trim();
                if(StringUtils.isEmpty(pwd1)) {
                    newPasswordAgainInputLayout.setError(getString(R.string.input_new_password1));
                    newPassword2.requestFocus();
                }else if(!pwd0.equals(pwd1)) {
                    mNewPasswordInputLayout.setError(getString(R.string.new_pw_error));
                    newPassword.requestFocus();
                }else if(pwd0.length()<6) {
                    mNewPasswordInputLayout.setError(getString(R.string.input_right_new_pay_pwd));
                    newPassword.requestFocus();
                }
                else if(pwd0.equals(oldPwd)) {
                    mNewPasswordInputLayout.setError(getString(R.string.old_password));
                    newPassword.requestFocus();
                }
                else{
                    result = true;
                }
            }
        }

        return result;
    }

    private void submitChangePassword(String loginToken) {
        // Both result handlers receive this dialog so they can show the outcome in it.
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.change_password));
        progressDialog.show(getFragmentManager(),"");
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.loginToken = loginToken;
        // The request carries the untrimmed text, while validateInputs compared trimmed values, so
        // surrounding spaces are sent as typed.
        request.oldPassword = oldPassword.getText().toString();
        request.password = newPassword.getText().toString();
        UserApi.changePassword(request).subscribe(
                new ChangePasswordSuccessHandler(this, progressDialog),
                new ChangePasswordErrorHandler(this, progressDialog));

    }

    /**
     * Builds a dialog with the given message and a single OK negative button whose callback is
     * ExitActivityDialogCallback. It does not show the dialog; the caller must do that.
     */
    public MaterialDialog buildErrorDialog(Context context, String showMsg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.negativeText(R.string.ok);
        builder.content(showMsg);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        builder.callback(new ExitActivityDialogCallback(this));
        return builder.build();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only non-empty text clears an error. Deleting the last character leaves length 0, so the
        // error stays.
        if (s.length()> 0) {
            // The focused field decides which layout's error is cleared, and the checks stop at
            // the first focused field.
            if (oldPassword.hasFocus()) {
                mOldPasswordInputLayout.setError(null);
            } else if (newPassword.hasFocus()) {
                mNewPasswordInputLayout.setError(null);
            } else if (newPassword2.hasFocus()) {
                newPasswordAgainInputLayout.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Must be called before the user submits for the request to carry a token.
     */
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's RefWatcher, which reports a leak if
        // the fragment stays reachable.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);

    }
}
