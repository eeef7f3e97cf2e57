/*
 * A list of pending schedule and approval items that lets the user approve or reject them, or open
 * their details. Taps flow from the adapter through ActionHandler or DetailHandler. ActionHandler
 * stores the target and mode in package fields, and a dialog callback then calls submitApproval or
 * submitHotelApproval. Response callbacks read those same fields and call removeItem, which closes
 * the fragment once the list is empty. Reject reasons are fetched once when the view is created.
 */
package com.privalio.android.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.ApprovalItemModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.flight.ApprovalOperateRequest;
import com.privalio.android.business.flight.GetRejectReasonRequest;
import com.privalio.android.business.hotel.HotelApprovalOnline;
import com.privalio.android.business.hotel.UpdateApprovalStatusRequest;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.adapter.ReasonAdapter;
import com.privalio.android.user.adapter.ScheduleAdapter;
import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.widget.MyLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must be an IndexActivity, because onViewCreated casts it. setItems must be
 * called before the view is created, since that is when the list is handed to the adapter.
 */
public class ScheduleFragment extends Fragment {
    /**
     * Called from removeItem when the last item goes, just before the fragment removes itself.
     */
    public interface EmptyCallback {
        void onEmpty();
    }

    public static final String TAG = "ScheduleFragment";
    List<ScheduleItemViewModel> items;
    ScheduleAdapter adapter;
    RecyclerView recyclerView;
    //view for no list data
    View emptyView;
    View progressView;
    FrameLayout contentFrame;
    /**
     * True while a rejection is in progress. It decides the request operation type and the success
     * text.
     */
    boolean rejecting = false;
    /**
     * Either this flag or skipCheck forces ignore to "-1" in submitApproval. Both are set by the
     * error prompts.
     */
    boolean forceIgnore = false;
    boolean skipCheck = false;
    TextView remarkText;
    /**
     * Null until ReasonsLoadedCallback runs, and null forever if loading fails.
     */
    ArrayList<String> rejectReasons;
    String selectedReason;
    /**
     * Set by ActionHandler. submitApproval reads this field rather than the model it is passed.
     */
    ApprovalItemModel approvalItem;
    HotelApprovalOnline hotelApproval;
    /**
     * Row last opened through DetailHandler. It is removed if that screen returns result code 100.
     */
    ScheduleItemViewModel selectedItem;
    /**
     * Flight item being submitted, kept so ForceApproveHandler can resubmit it.
     */
    ScheduleItemViewModel currentItem;
    IndexActivity activity;

    EmptyCallback emptyListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.schedule_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        MyLayoutManager manager = new MyLayoutManager(getActivity());

        recyclerView.setLayoutManager(manager);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ScheduleAdapter(this);
        adapter.setActionListener(new ActionHandler(this));
        adapter.setDetailListener(new DetailHandler(this));

        View placeHolderView = view.findViewById(R.id.place_holder_view);
        // From Lollipop on, content is drawn under a transparent status bar. INVISIBLE keeps the
        // placeholder's space there, while GONE drops it on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            (placeHolderView).setVisibility(View.INVISIBLE);
        } else {
            placeHolderView.setVisibility(View.GONE);
        }

        recyclerView.setAdapter(adapter);
        activity = (IndexActivity) getActivity();

        // Reasons load asynchronously. Opening the reject dialog before they arrive shows only the
        // spinner prompt.
        loadRejectReasons();

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setItems(List<ScheduleItemViewModel> items) {
        this.items = items;
    }

    public void startCountdown() {
        // A new timer starts on every call. Earlier timers are not cancelled, so each call adds
        // another refresh cycle.
        CountDownTimer timer = new RefreshTimer(this, 30000, 1000);
        timer.start();
    }

    private void updateEmptyState() {
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        // The timer starts only when the adapter has at least one item.
        if (adapter.getItems().size() != 0) {
            startCountdown();
        }
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    private void loadRejectReasons() {
        GetRejectReasonRequest request = new GetRejectReasonRequest();
        FlightApi.getRejectReasons(request).subscribe(new ReasonsLoadedCallback(this), new ReasonsErrorCallback(this));
    }


    public void showApproveDialog(ScheduleItemViewModel modelItem) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.back_layout, null, false);
        TextView textView = (TextView) view.findViewById(R.id.message);
        textView.setText(getString(R.string.pass_approval_sure));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.hint);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        builder.customView(view, false);
        builder.callback(new ApproveDialogCallback(this, modelItem));
        builder.show();
    }

    public void showRejectDialog(ScheduleItemViewModel modelItem) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.approval_reject_dialog_layout, null, false);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);

        remarkText = (TextView) view.findViewById(R.id.remark_reason_edit);


        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_reason);
        // The spinner's prompt text becomes the adapter's placeholder row, which
        // ReasonSelectedListener skips at position 0.
        String placeHolder = spinner.getPrompt().toString();
        ReasonAdapter adapter = new ReasonAdapter(getActivity(), placeHolder);
        // Reasons may still be loading or may have failed. In that case the spinner holds only the
        // placeholder.
        if (rejectReasons != null) {
            adapter.addAll(rejectReasons);
        }
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new ReasonSelectedListener(this));

        builder.title(R.string.rejection_reason);
        builder.negativeText(R.string.cancel);
        builder.positiveText(R.string.ok);
        builder.customView(view, false);

        builder.callback(new RejectDialogCallback(this, modelItem));
        builder.show();
    }


    /**
     * Returns true once the request is sent, and false when rejecting without a chosen reason.
     */
    final boolean submitApproval(ScheduleItemViewModel modelItem) {
        // Short-circuit: approvals skip the reason check entirely.
        if (!rejecting || checkReasonSelected()) {
            UserInfoResponse user = ResponseCache.getInstance().getUserInfo(getActivity());
            ApprovalOperateRequest task = new ApprovalOperateRequest();
            task.approvalPersonUID = user.uid;
            task.approvalID = approvalItem.approvalID;

            // One order gives "-1", otherwise "". Either flag then overrides to "-1". For example,
            // three orders with no flags send "", and after confirming the out-of-policy prompt
            // they send "-1".
            if (approvalItem.approvalOrderList.size() == 1) {
                task.ignore = "-1";
            } else {
                task.ignore = "";
            }
            if (forceIgnore) {
                task.ignore = "-1";
            }
            if (skipCheck) {
                task.ignore = "-1";
            }
            if (rejecting) {
                // remarkText comes from the last reject dialog that was shown.
                if (remarkText.getText() != null) {
                    task.rejectRemark = String.valueOf(remarkText.getText());
                }
                task.rejectReason = selectedReason;
                // 2 means reject and 1 means approve. submitHotelApproval sends the same two
                // codes.
                task.operationType = 2;
            } else {
                task.operationType = 1;
            }

            // The dialog cannot be cancelled. Its dismiss listener removes the item and clears
            // selectedReason, so the list updates only when the dialog closes.
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            dialog.setMessage(getString(R.string.send_submit));
            dialog.setCancelable(false);
            dialog.setDismissListener(new DismissHandler(this, modelItem));
            dialog.show(activity.getFragmentManager(), "");
            FlightApi.operateApproval(task)
                    .subscribe(new ApproveCallback(this, dialog),
                            new ApproveErrorCallback(this, dialog));
            return true;
        }
        return false;
    }

    /**
     * The hotel path shows no progress dialog. On success, UpdateStatusCallback removes the item.
     * On error, the item stays.
     */
    final boolean submitHotelApproval(ScheduleItemViewModel modelItem) {
        if (!rejecting || checkReasonSelected()) {
            UserInfoResponse user = ResponseCache.getInstance().getUserInfo(getActivity());
            UpdateApprovalStatusRequest task = new UpdateApprovalStatusRequest();
            task.approvalPersonUID = user.uid;
            // The ID comes from the passed model, not from the hotelApproval field.
            task.approvalID = modelItem.approvalHotelItemModel.ID;
            // Overwritten below in both branches, so the values actually sent are 2 for reject and
            // 1 for approve.
            task.operationType = rejecting ? 0 : 1;
            if (rejecting) {
                // The remark is sent only when the text is non-empty.
                if (remarkText != null && !String.valueOf(remarkText.getText()).equals("")) {
                    task.rejectRemark = String.valueOf(remarkText.getText());
                }
                task.rejectReason = selectedReason;
                task.operationType = 2;
            } else {
                task.operationType = 1;
            }

            HotelApi.updateApprovalStatus(task).subscribe(new UpdateStatusCallback(this, modelItem),
                    new UpdateStatusErrorCallback(this));
            return true;
        }
        return false;
    }

    /**
     * Removes the fragment with a slide-out animation, allowing state loss so it still runs after
     * state is saved, then pops the back stack.
     */
    public void popSelf() {
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_right)
                .remove(this).commitAllowingStateLoss();
        getFragmentManager().popBackStack();
    }


    /**
     * items must be non-null. List.remove drops the first entry equal to the model.
     */
    public void removeItem(ScheduleItemViewModel modelItem) {
        items.remove(modelItem);
        adapter.notifyDataSetChanged();
        // At zero, the listener runs before popSelf, so the host learns of the empty list while
        // the fragment is still attached.
        if (items.size() == 0) {
            if (emptyListener != null) {
                emptyListener.onEmpty();
            }
            popSelf();
        }
    }

    private boolean checkReasonSelected() {
        // null and "" both count as no reason. The snackbar is anchored to the activity's content
        // view.
        if (selectedReason == null || selectedReason.equals("")) {
            View decorView = getActivity().getWindow().getDecorView();
            View contentView = decorView.findViewById(android.R.id.content);
            UiHelper.showSnackbar(contentView, getString(R.string.select_rejection_reason));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored. Any screen opened by DetailHandler that returns 100 removes
        // selectedItem.
        if (selectedItem != null && resultCode == 100) {
            removeItem(selectedItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's reference watcher, which reports it if
        // it stays reachable.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public void setEmptyListener(EmptyCallback emptyListener) {
        this.emptyListener = emptyListener;
    }
}
