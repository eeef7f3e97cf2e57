/*
 * Asks for a mobile number and a corporate pay password entered twice, checks them on confirm, and
 * sends the mobile with the encrypted password through UserApi.setCorpPayInfo.
 * PayPasswordConfirmListener calls validateAndSubmit. The request shows a non-cancelable progress
 * dialog that the success and error callbacks report into, and dismissing it closes this dialog
 * and notifies onPasswordSetListener.
 */
package com.privalio.android.common.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.SetCorpPayInfoRequest;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.CardFieldCipher;
import com.privalio.android.util.StringUtils;

/**
 * 设置商务支付密码的dialog
 * 
 */
public class SetPayPasswordDialog extends DialogFragment {

    /**
     * Key given to CardFieldCipher.encrypt together with the password before submitting.
     */
    private static final String ENCRYPT_KEY = "12345678901234567890123456789012";

    TextView mobileText;

    TextView passwordText;

    TextView passwordAgainText;

    /**
     * Set by the caller. PayPasswordDismissListener calls it after the progress dialog is
     * dismissed and skips it when it is null.
     */
    OnPasswordSetListener onPasswordSetListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.set_pay_password_layout, null);
        mobileText = (TextView)view.findViewById(R.id.mobile_text);
        passwordText = (TextView)view.findViewById(R.id.password);
        passwordAgainText = (TextView)view.findViewById(R.id.password_again);
        UiHelper.ConfirmCallback callback = new PayPasswordConfirmListener(this);
        return UiHelper.showCustomDialog(getActivity(), R.string.set_corp_pay_title, view, callback);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which is marked on its field
     * and focused. The mobile must be present and accepted by StringUtils.isMobileNumber, the
     * password must have at least 6 characters, and the repeat must have at least 6 and equal the
     * password. "123456" and "123457" pass the length checks but fail the match.
     */
    void validateAndSubmit(MaterialDialog dialog) {
        String mobile = mobileText.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            mobileText.setError(getString(R.string.tip_input_phone));
            mobileText.requestFocus();
            return;
        } else {
            if (!StringUtils.isMobileNumber(mobile)) {
                mobileText.setError(getString(R.string.input_phone_error));
                mobileText.requestFocus();
                return;
            }
        }

        String password = passwordText.getText().toString();
        if (StringUtils.isEmpty(password)) {
            passwordText.setError(getString(R.string.no_pay_password_tip));
            passwordText.requestFocus();
            return;
        }
        if (password.length() < 6) {
            passwordText.setError(getString(R.string.pay_password_length_tip));
            passwordText.requestFocus();
            return;
        }
        String passwordAgain = passwordAgainText.getText().toString();

        if (StringUtils.isEmpty(passwordAgain)) {
            passwordAgainText.setError(getString(R.string.no_pay_password_again_tip));
            passwordAgainText.requestFocus();
            return;
        }
        if (passwordAgain.length() < 6) {
            passwordAgainText.setError(getString(R.string.pay_password_length_tip));
            passwordAgainText.requestFocus();

            return;
        }
        if (!password.equals(passwordAgain)) {
            passwordAgainText.setError(getString(R.string.new_pw_error));
            passwordAgainText.requestFocus();
        } else {
            // all pass, submit
            submitPayPassword(mobile, CardFieldCipher.encrypt(password, ENCRYPT_KEY), dialog);
        }
    }

    public String getMobile() {
        return mobileText.getText().toString();
    }

    public void setOnPasswordSetListener(OnPasswordSetListener passwordSetListener) {
        this.onPasswordSetListener = passwordSetListener;
    }

    /**
     * The progress dialog is shown before the request starts, so both callbacks have it to report
     * into. Its dismiss listener holds the MaterialDialog passed down from the confirm button.
     */
    private void submitPayPassword(String mobile, String psssword, MaterialDialog dialog) {
        ProgressDialogFragment loadingDialog = new ProgressDialogFragment();
        loadingDialog.setMessage(getString(R.string.set_corp_pay_info_tip));
        loadingDialog.setCancelable(false);
        loadingDialog.setDismissListener(new PayPasswordDismissListener(this, dialog));
        loadingDialog.show(getFragmentManager(), "");

        SetCorpPayInfoRequest request = new SetCorpPayInfoRequest();
        request.mobile = mobile;
        request.psssword = psssword;
        UserApi.setCorpPayInfo(request).subscribe(new SetPayPasswordSuccessCallback(this,loadingDialog), new SetPayPasswordErrorCallback(this,loadingDialog));
    }

    /**
     * Hands the fragment to the application's ref watcher after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);

    }

    /**
     * Notified when the set-password progress dialog is dismissed.
     */
    public interface OnPasswordSetListener{
        void onPasswordSet();
    }
}
