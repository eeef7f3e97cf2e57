/*
 * Builds a list dialog of pay types whose items come from one of two string arrays, chosen by
 * alternatePayTypes. PayTypeItemListener turns the picked row into a pay type number and hands it
 * to the listener. The setters must be called before the dialog is created, because onCreateDialog
 * reads the fields only at that point.
 */
package com.privalio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.UserInfoResponse;
import com.squareup.leakcanary.RefWatcher;

public class PayTypeDialogFragment extends DialogFragment {
    /**
     * Receives the pay type number, not the row position.
     */
    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(int payType);
    }

    OnPayTypeSelectedListener listener;
    UserInfoResponse userInfo;
    /**
     * Picks the item array and also decides how PayTypeItemListener numbers the chosen row.
     */
    boolean alternatePayTypes;
    boolean forceAll = false;

    public void setListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setAlternatePayTypes(boolean alternatePayTypes) {
        this.alternatePayTypes = alternatePayTypes;
    }

    public void setForceAll(boolean forceAll) {
        this.forceAll = forceAll;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.select_pay_type);
        builder.positiveColorRes(R.color.blue);
        builder.negativeColorRes(R.color.blue);
        if (!forceAll) {
            builder.items(!alternatePayTypes ? R.array.pay_type1 : R.array.pay_type);
        } else {
            builder.items(!alternatePayTypes ? R.array.pay_type1 : R.array.pay_type);
        }
        builder.itemsCallback(new PayTypeItemListener(PayTypeDialogFragment.this));
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the leak watcher, which reports it if the instance is
        // still reachable afterwards.
        RefWatcher refWatcher = MiutripApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
