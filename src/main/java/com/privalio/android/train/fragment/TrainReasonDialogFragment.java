/*
 * Dialog that asks the user to pick one of the reasons in the shared condition model before
 * confirming a train booking. It lists the reason codes in a spinner and writes the chosen code
 * back into that model. OK handling is left to ReasonDialogCallback, which checks the selection
 * and either shows a tip or calls the confirm callback. setConditionModel must be called before
 * the dialog is created.
 */
package com.privalio.android.train.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.adapter.ReasonAdapter;
import com.privalio.android.business.account.ReasonModel;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.util.StringUtils;
import com.mcxiaoke.bus.Bus;

public class TrainReasonDialogFragment extends DialogFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Shared with the host: this dialog writes reasonCode into it and reads policyName and
     * reasons, and its callback reads isTrainBooking.
     */
    TrainConditionModel conditionModel;
    PolicyConfirmCallback confirmCallback;

    public void setConditionModel(TrainConditionModel conditionModel) {
        this.conditionModel = conditionModel;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is skipped, so position n maps to reasons entry n - 1; for example, position
        // 2 picks reasons.get(1), and selecting position 0 keeps the last code.
        if (position != 0) {
            ReasonModel reason = conditionModel.reasons.get(position - 1);
            conditionModel.reasonCode = reason.reasonCode;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (conditionModel == null) { // recreated by the system without the host's model: it closes
            setShowsDialog(false);
            dismiss();
            return;
        }
        // Clears any code an earlier reason dialog left in the shared model.
        conditionModel.reasonCode = null;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reset again each time the dialog is built, so a recreated dialog starts with no choice.
        conditionModel.reasonCode = "";
        View view = getActivity().getLayoutInflater().inflate(R.layout.train_policy_rule_layout, null, false);

        // The colon is appended to the format string before the policy name is substituted into
        // it.
        String policyName = String.format(getString(R.string.train_rule_tip) + ":", conditionModel.policyName);
        TextView textView = (TextView) view.findViewById(R.id.rule_text);
        textView.setText(policyName);

        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_reason);
        ReasonAdapter reasonAdapter = new ReasonAdapter(getActivity(), getString(R.string.select_reason));

        // Codes are added in list order, which the position - 1 lookup in onItemSelected relies
        // on.
        for (ReasonModel entity : conditionModel.reasons) {
            reasonAdapter.add(entity.reasonCode);
        }
        reasonAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_left);
        spinner.setAdapter(reasonAdapter);
        spinner.setOnItemSelectedListener(this);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.select_reason1);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);

        builder.customView(view, true);
        // The buttons don't close the dialog by themselves; ReasonDialogCallback dismisses it on
        // Cancel, or on OK only after a valid choice.
        builder.autoDismiss(false);
        builder.callback(new ReasonDialogCallback(this));

        return builder.build();
    }

    /**
     * Returns false and shows the select_reason tip when reasonCode is empty, and true otherwise.
     */
    final boolean isReasonSelected() {
        boolean ret = true;
        if (StringUtils.isEmpty(conditionModel.reasonCode)) {
            String errMsg = getString(R.string.select_reason);
            showTip(errMsg);
            ret = false;
        }
        return ret;
    }

    void showTip(String msg) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        dialog.setMessage(msg);

        dialog.show(getFragmentManager(), "");
    }

    public void setConfirmCallback(PolicyConfirmCallback callback) {
        confirmCallback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
        Bus.a().b(this);
    }

    public interface PolicyConfirmCallback {
        void onConfirm();
    }
}
