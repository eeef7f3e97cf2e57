/*
 * Checks the home tab's pending notice and the schedule it opens, against approvals added to the
 * backend's store. approval writes a new approval straight into the store for the demo user.
 * tapNotice logs in as the given account, waits for the exact notice text and taps it. With one
 * pending item the tap starts a detail screen, and with several it adds ScheduleFragment, whose
 * rows are found by their "#id" text. Decisions are made through the row buttons and confirmation
 * dialogs, then read back from the store's JSON objects, which the server updates in place.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.privalio.android.R;
import com.privalio.android.fragment.ScheduleFragment;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.user.activity.TaxiOrderDetailActivity;
import com.privalio.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pending notices of the home tab and the schedule they open: one pending item opens its
 * detail, several open the schedule, where flight and hotel approvals are approved or rejected.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** An approval the demo user's order asks of the approver (李娜). */
    private JsonObject approval(String type, String orderHead) throws Exception {
        // The session is pointed at demo first, so the approval is filed for demo's order.
        Store store = backend.server.store;
        store.session = store.find("users", "loginName", "demo");
        // nextId gives each added approval its own id, so rows never share a "#id" label.
        return store.addApproval(store.nextId(), type, 980, orderHead, false, 0);
    }

    /** Signs in, waits for the notice bar to show the text, and taps it. */
    private IndexActivity tapNotice(String loginName, String notice) throws Exception {
        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), loginName);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Waits for the exact notice text, so the count of pending items decides whether this wait
        // can ever end.
        Screens.waitFor(() -> index.findViewById(R.id.notice_layout).getVisibility() == View.VISIBLE
                && notice.equals(((TextView) index.findViewById(R.id.notice_text)).getText().toString()));
        index.findViewById(R.id.notice_layout).performClick();
        return index;
    }

    /** The rows of the schedule, once it shows the given number of them. */
    private static RecyclerView schedule(IndexActivity index, int rows) {
        // getChildCount counts only the rows laid out on screen, which is why the four-row test
        // asks for a taller screen.
        Screens.waitFor(() -> index.getFragmentManager().findFragmentByTag(ScheduleFragment.TAG) != null
                && ((RecyclerView) index.findViewById(R.id.list_view)).getChildCount() == rows);
        return (RecyclerView) index.findViewById(R.id.list_view);
    }

    @Test
    public void oneNoticeOpensItsDetailAndSeveralOpenTheSchedule() throws Exception {
        // This status on the seeded taxi order is what gives demo its single unpaid-order notice.
        backend.server.store.find("taxiOrders", "OrderId", "900002").addProperty("OrderStatus", 43);
        IndexActivity demo = tapNotice("demo", "您有一个用车订单尚未支付");
        Intent detail = shadowOf(demo).getNextStartedActivity();
        assertEquals(TaxiOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("900002", detail.getStringExtra("orderId"));

        JsonObject flight = approval("国内机票", "北京-上海 CA1501");
        // The approver now has two pending approvals, the seeded #9101 and the one just added, so
        // the notice opens the schedule instead of a detail screen.
        RecyclerView list = schedule(tapNotice("approver", "您有2个审批申请待审批"), 2);
        assertTrue(Screens.row(list, "#" + flight.get("approvalID").getAsInt()) != null);
        assertTrue(Screens.row(list, "#9101") != null);
    }

    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough to show the four rows at once
    public void scheduleApprovesAndRejectsFlightAndHotelApprovals() throws Exception {
        // Three added approvals plus the seeded #9101 make four rows; the array's order decides
        // which are rejected.
        JsonObject[] approvals = {approval("国内机票", "北京-上海 CA1501"), approval("国内机票", "上海-广州 MU5301"),
                backend.server.store.find("approvals", "approvalID", 9101), approval("国内酒店", "锦江之星 大床房")};
        IndexActivity index = tapNotice("approver", "您有4个审批申请待审批");
        RecyclerView list = schedule(index, 4);
        ScheduleFragment fragment = (ScheduleFragment) index.getFragmentManager().findFragmentByTag(ScheduleFragment.TAG);
        for (int i = 0; i < approvals.length; i++) {
            JsonObject approval = approvals[i];
            int id = approval.get("approvalID").getAsInt();
            // Odd indexes are rejected: index 1 (the second flight) and index 3 (the hotel), while
            // 0 and 2 are approved.
            boolean reject = i % 2 == 1;
            Screens.row(list, "#" + id).findViewById(reject ? R.id.reject_btn : R.id.approve_btn).performClick();
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            if (reject) {
                // the second reason of the server's list, and a remark
                ((Spinner) dialog.getCustomView().findViewById(R.id.spinner_reason)).setSelection(2);
                ((EditText) dialog.getCustomView().findViewById(R.id.remark_reason_edit)).setText("改乘高铁");
            }
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            // Status 1 is approved and 2 rejected here; the row must also leave the list, unless
            // the last decision has already closed the fragment.
            Screens.waitFor(() -> approval.get("approvalStatus").getAsInt() == (reject ? 2 : 1)
                    && (!fragment.isAdded() || Screens.row(list, "#" + id) == null));
            if (reject) {
                // The first history entry's remark must hold both the chosen reason and the typed
                // remark.
                String remark = approval.getAsJsonArray("history").get(0).getAsJsonObject().get("remark").getAsString();
                assertTrue(remark, remark.contains("行程安排不合理") && remark.contains("改乘高铁"));
            }
        }
        // the last decision closes the schedule
        assertFalse(fragment.isAdded());
    }

    @Test
    public void anOutOfPolicyApprovalIsConfirmedBeforeItIsApproved() throws Exception {
        // two approvers in turn for the demo user's group, so the first one is asked about the policy
        backend.server.store.find("costCenters", "id", 12).getAsJsonArray("approverUids").add("1003");
        // With two approvers in the group, this approval reaches the first of them while another
        // is still to follow.
        JsonObject approval = approval("国内机票", "北京-上海 MU5102");
        // Flagged out of policy on the stored object, so the app's data for this approval marks
        // it.
        approval.addProperty("isOutOfLine", true);
        RecyclerView list = schedule(tapNotice("approver", "您有2个审批申请待审批"), 2);
        Screens.row(list, "#" + approval.get("approvalID").getAsInt()).findViewById(R.id.approve_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the first confirmation, a second dialog must ask whether to approve despite the
        // policy; the wait matches its exact text.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && "该订单违反差旅政策，确定审批通过吗？".equals(String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText())));
        // Still 0, so the first confirmation alone did not approve it.
        assertEquals(0, approval.get("approvalStatus").getAsInt());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.waitFor(() -> approval.get("approvalStatus").getAsInt() == 1);
    }
}
