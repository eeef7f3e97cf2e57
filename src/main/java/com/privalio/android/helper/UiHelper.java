/*
 * Builds the app's standard dialogs, snackbars and animations. The MaterialDialog methods only
 * configure a builder and return build() without showing it, so callers must call show()
 * themselves. They wire buttons through the small listener classes in this package, which either
 * dismiss the dialog or hand it to a ConfirmCallback. The fragment methods show at once, and
 * showProgressFragment starts the pay chain: a password dialog, then a corporate pay dialog via
 * ProgressChainCallback.
 */
package com.privalio.android.helper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.common.fragment.CorpPayDialogFragment;
import com.privalio.android.common.fragment.SetPayPasswordDialog;
import com.privalio.android.fragment.PayTypeDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.pay.PayManager;

public class UiHelper {
    public static void animateTranslationY(View view, float from, float to) {
        // Animates from "from" to "to" over 300 ms, slowing toward the end, and the view keeps its
        // final translation.
        ObjectAnimator upAnim = ObjectAnimator.ofFloat(view, "translationY", from, to);
        upAnim.setDuration(300);
        upAnim.setInterpolator(new DecelerateInterpolator());
        upAnim.start();
    }

    public static void showSnackbar(@NonNull View view, @NonNull String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbarRes(@NonNull View view, @StringRes int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }

    public static MaterialDialog showCustomDialog(Context context, int title, View view, ConfirmCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Resource ids are positive, so passing 0 or less leaves the dialog without a title.
        if (title > 0) {
            builder.title(title);
        }
        builder.customView(view, false);
        // Without a callback the dialog has no buttons. With one, autoDismiss is off, so Cancel
        // closes through DismissAndCloseListener but OK leaves the dialog open and the callback
        // must dismiss it.
        if (callback != null) {
            builder.positiveText(R.string.ok);
            builder.negativeText(R.string.cancel);
            builder.positiveColorRes(R.color.blue);
            builder.negativeColorRes(R.color.blue);
            builder.autoDismiss(false);
            builder.onNegative(new DismissAndCloseListener());
            builder.onPositive(new ConfirmListener(callback));
        }
        return builder.build();
    }

    public static MaterialDialog showConfirmDialog(Context context, String text, ConfirmCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        builder.content(text);
        // Cancel dismisses the dialog explicitly, while OK only calls the callback.
        builder.onNegative(new DismissListener());
        builder.onPositive(new ConfirmClickListener(callback));
        return builder.build();
    }

    public static MaterialDialog showOkDialog(Activity activity, String text) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        // The single OK label sits on the negative button, which is the one wired to dismiss.
        builder.negativeText(R.string.ok);
        builder.content(text);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        builder.onNegative(new DismissOnlyListener());
        return builder.build();
    }

    public static MaterialDialog showOkConfirmDialog(Activity activity, String content, ConfirmCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.negativeText(R.string.ok);
        builder.content(content);
        // Not cancelable, so the back key and outside taps do not close it; only the OK button
        // remains, and it is wired on the negative side to the callback.
        builder.cancelable(false);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        builder.onNegative(new ConfirmButtonListener(callback));
        return builder.build();
    }

    public static MaterialDialog showProgressDialog(Context context, String text) {
        // The cast needs an Activity context; any other Context throws ClassCastException.
        Activity activity = (Activity) context;
        View view = activity.getLayoutInflater().inflate(R.layout.progress_dialog_fragment, null, false);
        ((TextView) view.findViewById(R.id.progress_text)).setText(text);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Not cancelable, so the caller must dismiss the returned dialog when the work ends.
        builder.cancelable(false);
        builder.customView(view, false);
        return builder.build();
    }

    public static MaterialDialog showHintDialog(Context context, String text, ConfirmCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.hint);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        builder.content(text);
        // Uses a single callback object instead of onPositive and onNegative; the adapter
        // dismisses on cancel and passes the dialog on ok.
        builder.callback(new ConfirmCallbackAdapter(callback));
        return builder.build();
    }

    public static MaterialDialog showTwoFieldDialog(Context context, String title, String hintfield, String oldtext, ConfirmCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.hint);
        // title becomes the positive button label, hintfield the negative label and oldtext the
        // body text, while the dialog title is always R.string.hint.
        builder.positiveText(title);
        builder.negativeText(hintfield);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        builder.content(oldtext);
        builder.callback(new ChoiceCallbackAdapter(callback));
        return builder.build();
    }

    public static MaterialDialog showListDialog(Context context, int title, String[] items, ItemSelectCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.items(items);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        // The same items array goes to both the builder and the listener, so a tapped position
        // indexes the matching label.
        builder.itemsCallback(new ItemSelectListener(callback, items));
        return builder.build();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the token of the window that the view is attached to.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void toggleKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it otherwise; the view only
        // supplies the context.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showProgressFragment(String name, final FragmentManager manager, final PayManager.CanPayCallback callback) {
        SetPayPasswordDialog fragment = new SetPayPasswordDialog();
        // The listener keeps this fragment so it can read the mobile entered there once the
        // password is set.
        fragment.setOnPasswordSetListener(new ProgressChainCallback(name, fragment, manager, callback));
        fragment.show(manager, "");
    }

    public static void showInputFragment(String name, String mobile, FragmentManager manager, PayManager.CanPayCallback callback) {
        CorpPayDialogFragment payDialog = new CorpPayDialogFragment();
        payDialog.setPayString(name);
        payDialog.setMobile(mobile);
        payDialog.setCostCenterPicker(callback);
        payDialog.show(manager, "");
    }

    public static void showSelectFragment(FragmentManager manager, Boolean showEnterprisePay, ItemSelectCallback callback) {
        PayTypeDialogFragment payDialog = new PayTypeDialogFragment();
        payDialog.setAlternatePayTypes(showEnterprisePay);
        // Choices arrive through SelectForwarder, so the callback gets the pay-type index with an
        // empty label.
        payDialog.setListener(new SelectForwarder(callback));
        payDialog.show(manager, "");
    }

    public static ProgressDialogFragment showLoadingFragment(Activity activity, String name) {
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        // Shown at once and not cancelable; the returned fragment is the caller's handle for
        // dismissing it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(name);
        progressDialog.show(activity.getFragmentManager(), "");
        return progressDialog;
    }

    public interface ConfirmCallback {
        /**
         * Receives the dialog so the handler can dismiss it, which is required where autoDismiss
         * is off.
         */
        void onConfirm(MaterialDialog dialog);
    }

    public interface ItemSelectCallback {
        /**
         * label is the item text when called from showListDialog, or an empty string when called
         * from showSelectFragment.
         */
        void onItemSelected(int index, String label);
    }
}
