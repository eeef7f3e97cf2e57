/*
 * Runs the login screen. doLogin checks that name and password are filled, shows a progress dialog
 * the user cannot cancel, and subscribes to UserApi.login with callback objects that hold this
 * activity, the dialog and the user name. The activity is the TextWatcher for both fields and
 * clears the matching error once text is typed. It also offers a password reset through a
 * verification code dialog, a dial action, a settings screen reached by ten quick taps, and
 * quitting with two back presses.
 */
package com.privalio.android;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.business.account.ToFindPasswordRequest;
import com.privalio.android.business.account.UserInfoRequest;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.util.StringUtils;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.fragment.VerificationCodeDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.user.api.UserApi;

public class LoginActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.edit_user_name) AppCompatEditText mEditUser;
    @Bind(R.id.edit_passwd) AppCompatEditText mEditPassword;
    @Bind(R.id.name_input_layout) TextInputLayout mNameInputLayout;
    @Bind(R.id.password_input_layout) TextInputLayout mPasswordInputLayout;
    @Bind(R.id.application) TextView application;
    @Bind(R.id.contain_layout) View containLayout;

    /**
     * Tap-series state for setUrl; all four values are reset after the tenth tap.
     */
    private long firstClickTime = 0L;
    private long lastClickTime = 0L;
    private int clickCount = 0;
    private long elapsed;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the tip.
     */
    long lastBackPressTime = 0l;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only non-empty text clears an error; focus decides which: with the name field focused
        // the name error is cleared, in every other case the password error is.
        if (s.length() > 0) {
            if (mEditUser.hasFocus()) {
                mNameInputLayout.setError(null);
            } else {
                mPasswordInputLayout.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        mEditUser.addTextChangedListener(this);
        mEditPassword.addTextChangedListener(this);

        // The listeners are added before this, so filling in the stored user name also runs
        // onTextChanged.
        mEditUser.setText(CorpUtils.getUserName(getApplicationContext()));
    }

    @OnClick(R.id.service_phone)
    public void callService() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.welcome)
    public void setUrl() {
        // Counts taps without a time limit until the tenth, then compares the first and tenth
        // times: first at 0 ms and tenth at 4200 ms gives 4200 < 5000 and opens the URL settings;
        // a tenth tap at 6000 ms opens nothing. The reset in both cases starts a new series.
        clickCount++;
        if (clickCount == 1) {
            firstClickTime = System.currentTimeMillis();
        } else if (clickCount == 10) {
            lastClickTime = System.currentTimeMillis();
            elapsed = lastClickTime - firstClickTime;
            if (elapsed < 5000L) {
                startActivity(new Intent(this, UrlSettingActivity.class));
            }
            clickCount = 0;
            firstClickTime = 0L;
            lastClickTime = 0L;
            elapsed = 0L;
        }
    }

    @OnClick(R.id.btn_login)
    public void doLogin() {
        if (mEditUser.getText().length() == 0) {
            // The password error is cleared as well, so only one error shows at a time.
            mNameInputLayout.setError(getString(R.string.name));
            mPasswordInputLayout.setError(null);
        } else if (mEditPassword.getText().length() == 0) {
            mPasswordInputLayout.setError(getString(R.string.password));
        } else {
            ProgressDialogFragment loadingDialog = new ProgressDialogFragment();
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(R.string.login_tip));
            loadingDialog.setDismissListener(new LoginDismissListener(this));
            // The dialog is shown before the request starts; its dismiss listener and both
            // callbacks hold this activity.
            loadingDialog.show(getFragmentManager(), "");
            String userName = mEditUser.getText().toString();
            String password = mEditPassword.getText().toString();
            UserApi.login(userName, password).subscribe(new LoginSuccessCallback(this, userName, loadingDialog), new LoginErrorCallback(this, loadingDialog, userName));
        }
    }

    @OnClick(R.id.forget_passwd)
    public void showDialog() {
        // Only text that passes the mobile number check is passed to the dialog; anything else
        // becomes an empty string.
        String phoneNumber = mEditUser.getText().toString().trim();
        if (!StringUtils.isMobileNumber(phoneNumber)) {
            phoneNumber = "";
        }
        VerificationCodeDialogFragment dialogFragment = new VerificationCodeDialogFragment();
        dialogFragment.setPhone(phoneNumber);
        dialogFragment.setListener(new LoginResultHandler(this, dialogFragment));
        dialogFragment.show(getFragmentManager(), "");
    }

    @OnClick(R.id.application)
    public void toApplication() {
        startActivity(new Intent(this, BusinessApplicationActivity.class));
    }

    void openChangePassword(String token) {
        Intent intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
        // The token is passed under the extra key "uId".
        intent.putExtra("uId", token);
        startActivity(intent);
    }

    /**
     * The phone number goes into loginToken and the code into getCode; the success action gets
     * both dialogs, and the error action gets the progress dialog.
     */
    void submitPasswordReset(String phoneNo, String validationCode, final VerificationCodeDialogFragment parentFragment) {
        final ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.setMessage(getString(R.string.send_submit));
        dialogFragment.show(getFragmentManager(), "");

        ToFindPasswordRequest request = new ToFindPasswordRequest();
        request.loginToken = phoneNo;
        request.getCode = validationCode;
        UserApi.toFindPassword(request).subscribe(new FindPasswordSuccessAction(this, dialogFragment, parentFragment), new LoginErrorAction(this, dialogFragment));
    }

    void loadUserInfo(ProgressDialogFragment loadingDialog) {
        // The loading dialog is handed to both the success and the error action.
        UserApi.getUserInfo(new UserInfoRequest()).subscribe(new LoginUserInfoAction(this, loadingDialog), new UserInfoErrorAction(this, loadingDialog));
    }

    final void goToIndex() {
        startActivity(new Intent(getApplicationContext(), IndexActivity.class));
        // finish removes the login screen, so going back from the index does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms quit: a press at 10000 ms shows the tip, a second at 11500 ms
        // (1500 apart) quits, while one at 12500 ms shows the tip again and restarts the timing.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            UiHelper.showSnackbarRes(getWindow().getDecorView().findViewById(android.R.id.content), R.string.quit_tip);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            quitApp();
            finish();
        }
    }
}
