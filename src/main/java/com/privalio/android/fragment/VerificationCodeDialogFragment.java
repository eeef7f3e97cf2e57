/*
 * A dialog with a phone field, a code field and a get-code button. The button checks the phone,
 * shows a non-cancelable progress dialog and asks UserApi for a verification code, and
 * SendCodeSuccessAction and SendCodeErrorAction handle the reply. startCountdown disables the
 * button and runs a ValidityCodeCountDownTimer for 60 seconds in 1-second ticks. The dialog's own
 * buttons go to PhoneBindDialogCallback, and autoDismiss is off, so pressing them does not close
 * the dialog by itself.
 */
package com.privalio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.GetVerificationCodeRequest;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

public class VerificationCodeDialogFragment extends DialogFragment  implements View.OnClickListener {

    PaperButton getCodeButton;
    EditText phoneEdit;
    EditText codeEdit;
    /**
     * Preset number, given through setPhone before the dialog is created.
     */
    String phone;
    String loginToken;
    VerificationListener listener;
    public CountDownTimer countDownTimer;
    private Handler handler = new Handler();
    /**
     * While false, clicks on the get-code button do nothing.
     */
    public boolean codeEnabled = true;

    /**
     * Set in onDestroyView and never reset in this class.
     */
    public boolean viewDestroyed = false;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the dialog window does not exist yet.
        View view = getActivity().getLayoutInflater().inflate(R.layout.forget_password_layout, null,false);
        phoneEdit = (EditText) view.findViewById(R.id.edit);
        codeEdit = (EditText) view.findViewById(R.id.validity_code);
        TextView tip = (TextView) view.findViewById(R.id.tip);
        getCodeButton = (PaperButton) view.findViewById(R.id.btn_get_code);
        phoneEdit.setText(phone);
        // Guarded because phone.length() would throw on a null phone.
        if (!StringUtils.isEmpty(phone))
            phoneEdit.setSelection(phone.length());
        tip.setText(getActivity().getString(R.string.get_validity_code_tip1));

        // The tag holds the phone as it was when the dialog was built; onClick reads the field
        // afresh instead.
        getCodeButton.setTag(phoneEdit.getText().toString().trim());
        getCodeButton.setOnClickListener(this);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.forget_password);
        builder.positiveText(R.string.reset);
        builder.negativeText(R.string.cancel);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        builder.customView(view, false);
        // With autoDismiss off, PhoneBindDialogCallback decides when the dialog closes.
        builder.autoDismiss(false);
        builder.callback(new PhoneBindDialogCallback(this));
        return builder.build();
    }

    @Override
    public void onClick(View view) {
        if (codeEnabled) {
            // An empty or invalid mobile number puts an error on the field; only a number that
            // passes both checks reaches the request.
            String phone = phoneEdit.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                phoneEdit.setError(getString(R.string.tip_input_phone));
            } else if (!StringUtils.isMobileNumber(phone)) {
                phoneEdit.setError(getString(R.string.input_phone_error));
            } else {
                requestVerificationCode(phone);
            }
        }
    }

    private void requestVerificationCode(String phone) {
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.get_proving_code));
        progressDialog.setCancelable(false);
        // ValidityCodeDismissListener runs when this progress dialog closes.
        progressDialog.setDismissListener(new ValidityCodeDismissListener(this));
        progressDialog.show(getFragmentManager(), "");

        GetVerificationCodeRequest request = new GetVerificationCodeRequest();
        // The phone number itself is sent as the request's loginToken.
        request.loginToken = phone;
        UserApi.getVerificationCode(request).subscribe(new SendCodeSuccessAction(this, progressDialog), new SendCodeErrorAction(this, progressDialog));
    }

    public void hideKeyboard(View editView) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown forcibly.
        imm.hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setListener(VerificationListener listener) {
        this.listener = listener;
    }

    public static interface VerificationListener {
        void onCodeRequested(String phone, String loginToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public void startCountdown() {
        getCodeButton.setEnabled(false);
        // 60000 ms in total with a tick every 1000 ms; the button is disabled before the timer
        // starts.
        countDownTimer = new ValidityCodeCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Set before super so the flag is already true during view teardown.
        viewDestroyed = true;
        super.onDestroyView();
    }
}
