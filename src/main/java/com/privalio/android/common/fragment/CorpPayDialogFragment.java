/*
 * Collects a corporate-account pay password, plus an SMS code when the cached user info asks for
 * one, and submits them with payString through UserApi.applyCorpAccount. The dialog buttons go to
 * DialogButtonCallback and the get-code button goes to requestValidityCode, whose callbacks can
 * start a 60-second CodeCountDownTimer. canRequestCode and countDownTimer are shared with those
 * helpers and are reset on dismiss. While the submission runs, a non-cancelable progress dialog is
 * shown and the outcome goes to PaySucceedAction or PayFailedAction.
 */
package com.privalio.android.common.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.ApplyCorpAccountRequest;
import com.privalio.android.business.account.GetPayActiveCodeRequest;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.CardFieldCipher;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

public class CorpPayDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Key handed to CardFieldCipher.encrypt together with the password before it is sent.
     */
    private static final String ENCRYPT_KEY = "12345678901234567890123456789012";

    TextView payPasswordText;

    TextView validityCodeText;

    TextView tipText;

    PaperButton getCodeButton;

    CountDownTimer countDownTimer;

    View validityLayout;

    /**
     * Read from ResponseCache in onCreateDialog. Its corpAccountSMSVerify decides whether the code
     * field is shown, checked and sent.
     */
    UserInfoResponse userInfo;

    PayManager.CanPayCallback costCenterPicker;

    /**
     * While true, submitApplication sends no costID; when false, an approver with a non-zero
     * costId is required.
     */
    boolean isCostCenterOptional = true;

    /**
     * Its costId becomes the request's costID when a cost center is required.
     */
    PersonModel approver = new PersonModel();

    /**
     * Gates the get-code button; onDismiss sets it back to true when a timer exists.
     */
    boolean canRequestCode = true;

    private String payString;

    private String mobile;

    /**
     * Clicks come only from getCodeButton and are ignored while canRequestCode is false.
     */
    @Override
    public void onClick(View v) {
        if (canRequestCode) {
            requestValidityCode();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.corp_pay_fragment, null);
        validityLayout = view.findViewById(R.id.validity_layout);
        payPasswordText = (TextView) view.findViewById(R.id.pay_password_text);
        validityCodeText = (TextView) view.findViewById(R.id.validity_code);
        getCodeButton = (PaperButton) view.findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(this);
        tipText = (TextView) view.findViewById(R.id.tip);
        // Only an 11-character mobile is masked, with characters 4 to 7 replaced by stars:
        // 13900001111 becomes 1390****111. Any other length keeps the tip text from the layout.
        if (!StringUtils.isEmpty(mobile) && mobile.length() == 11) {
            String formattedMobile = mobile.substring(0, 4) + "****" + mobile.substring(8);
            String tip = String.format(getActivity().getString(R.string.get_validity_code_tip),
                    formattedMobile);
            tipText.setText(tip);
        }

        userInfo = ResponseCache.getInstance().getUserInfo(getActivity());
        // With 0, the code row and the tip are hidden. With any other value the row stays visible,
        // but validateInput and submitApplication require and send the code only when the flag is
        // 1.
        if (userInfo.corpAccountSMSVerify == 0) {
            validityLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.corp_pay);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.positiveColorRes(R.color.blue);// 确定按钮颜色
        builder.negativeColorRes(R.color.blue);// 取消按钮颜色
        builder.customView(view, false);
        // The buttons do not close the dialog on their own, so a failed check leaves the input on
        // screen.
        builder.autoDismiss(false);
        builder.callback(new DialogButtonCallback(this));
        return builder.build();
    }

    /**
     * Stops a running countdown and allows a new code request.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            canRequestCode = true;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, marking that field and focusing
     * it. The password must have at least 6 characters, and only when corpAccountSMSVerify is 1
     * must the code be present with at least 4.
     */
    final boolean validateInput() {
        String password = payPasswordText.getText().toString();
        if (StringUtils.isEmpty(password)) {
            payPasswordText.setError(getString(R.string.no_pay_password_tip));
            payPasswordText.requestFocus();
            return false;
        }
        if (password.length() < 6) {
            payPasswordText.setError(getString(R.string.pay_password_length_tip));
            payPasswordText.requestFocus();
            return false;
        }

        if (userInfo.corpAccountSMSVerify == 1) {
            String code = validityCodeText.getText().toString();
            if (StringUtils.isEmpty(code)) {
                validityCodeText.setError(getString(R.string.no_validity_code_tip));
                validityCodeText.requestFocus();
                return false;
            }
            if (code.length() < 4) {
                validityCodeText.setError(getString(R.string.validity_code_error_tip));
                validityCodeText.requestFocus();
                return false;
            }
        }
        return true;
    }

    public void setPayString(String payString) {
        this.payString = payString;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The password is encrypted before it is sent. If a cost center is required and no approver
     * with a non-zero costId is chosen, a message is shown and the method returns before any
     * progress dialog or request. A costId of 42 is sent as "42".
     */
    final void submitApplication(String password, String code, MaterialDialog dialog) {
        ApplyCorpAccountRequest request = new ApplyCorpAccountRequest();
        request.payString = payString;
        request.password = CardFieldCipher.encrypt(password, ENCRYPT_KEY);
        if (userInfo.corpAccountSMSVerify == 1) {
            request.code = code;
        }
        if (!isCostCenterOptional) {
            if (approver.costId == 0) {
                UiHelper.showOkDialog(getActivity(), "请选择审批人");
                return;
            }
            request.costID = String.valueOf(approver.costId);
        } else {
            request.costID = null;
        }
        // The progress dialog cannot be cancelled, and its dismiss listener holds the
        // MaterialDialog that was passed in.
        ProgressDialogFragment loadingDialog = new ProgressDialogFragment();
        loadingDialog.setMessage(getActivity().getString(R.string.pay_order_tip));
        loadingDialog.setDismissListener(new DialogDismissListener(this, dialog));
        loadingDialog.setCancelable(false);
        loadingDialog.show(getActivity().getFragmentManager(), "");
        UserApi.applyCorpAccount(request).subscribe(new PaySucceedAction(this, loadingDialog), new PayFailedAction(this, loadingDialog));

    }

    /**
     * Sends a new GetPayActiveCodeRequest with no fields set; ActiveCodeSentAction and
     * ActiveCodeErrorAction handle the result.
     */
    private void requestValidityCode() {
        GetPayActiveCodeRequest request = new GetPayActiveCodeRequest();
        UserApi.getPayActiveCode(request).subscribe(new ActiveCodeSentAction(this), new ActiveCodeErrorAction(this));
    }

    public void setCostCenterPicker(PayManager.CanPayCallback callback) {
        this.costCenterPicker = callback;
    }

    /**
     * Disables the code button and counts down 60000 ms in 1000 ms ticks. The timer is kept so
     * that onDismiss and onDestroy can cancel it.
     */
    public void startCountDown() {
        getCodeButton.setEnabled(false);
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    /**
     * Cancels the timer so it cannot tick after destruction, then hands the fragment to the ref
     * watcher.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface OnCorpPayListener {
        void onComplete();
    }


}
