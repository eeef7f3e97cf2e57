/*
 * Non-cancelable progress dialog that starts with a loading view and a message, which the caller
 * then switches to success, error, or error with buttons. Success sets view state 1, swaps the
 * text after 1200 ms and dismisses after 2000 ms, all through posted runnables. The error paths
 * set state 2 and, after 1200 ms, swap the text and make the dialog cancelable. The view fields
 * exist only between onCreateDialog and onDestroyView, so the show methods must be called within
 * that span.
 */
package com.privalio.android.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.widget.LoadingView;
import com.squareup.leakcanary.RefWatcher;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Must be set before the dialog is built, because onCreateDialog copies it into the text view
     * once and later calls do not change what is shown.
     */
    private String message;
    private LoadingView loadingView;
    /**
     * Package-visible so that the posted text runnables can replace its text.
     */
    TextView messageText;
    private RippleView contactButton;
    private RippleView okButton;
    private LinearLayout buttonLayout;
    /**
     * Called by DismissProgressRunnable once the success path closes the dialog. The save flow
     * registers one to act on the saved response.
     */
    DialogInterface.OnDismissListener dismissListener;

    public ProgressDialogFragment() {
        // Back presses and outside touches can't close the dialog until an error path calls
        // setCancelable(true).
        setCancelable(false);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View progressView = inflater.inflate(R.layout.progress_dialog_fragment, null, false);
        messageText = (TextView)progressView.findViewById(R.id.progress_text);
        messageText.setText(message);
        loadingView = (LoadingView)progressView.findViewById(R.id.progress_wheel);

        contactButton = (RippleView)progressView.findViewById(R.id.contact_service);
        contactButton.setOnRippleCompleteListener(new ContactServiceRippleListener(this));

        okButton = (RippleView)progressView.findViewById(R.id.ok);
        okButton.setOnRippleCompleteListener(new OkRippleListener(this));

        buttonLayout = (LinearLayout)progressView.findViewById(R.id.btn_layout);

        return UiHelper.showCustomDialog(getActivity(), -1, progressView, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a show call or a posted runnable that touches these views would find them
        // null.
        loadingView = null;
        messageText = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the leak watcher, which reports it if it is still
        // reachable afterwards.
        RefWatcher refWatcher = MiutripApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    public void showSuccess(String msg) {
        loadingView.setViewState(1);
        messageText.postDelayed(new UpdateTextRunnable(this,msg), 1200);
        // The dismiss is posted 800 ms after the text swap, so the success message stays visible
        // for that long before the dialog closes.
        loadingView.postDelayed(new DismissProgressRunnable(this), 2000);
    }

    public void showError(String msg) {
        messageText.postDelayed(new ShowErrorTextRunnable(this,msg), 1200);
        loadingView.setViewState(2);
    }

    public void showErrorWithActions(String msg) {
        // The button row is shown at once, while the warning text follows 1200 ms later.
        buttonLayout.setVisibility(View.VISIBLE);
        messageText.postDelayed(new ShowWarningTextRunnable(ProgressDialogFragment.this,msg), 1200);
        loadingView.setViewState(2);
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
