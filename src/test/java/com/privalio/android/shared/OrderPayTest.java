/*
 * Opens the order result screen for a flight order as a given user, against the backend rule's
 * server, and pays the order in two ways. openResult signs in first and waits for the pay layout,
 * so the options shown belong to that user. dialogWith picks out the dialog on top by a view only
 * that dialog has, which tells the set-password dialog from the pay dialog that follows it.
 * Outcomes are read from the server's store: the order's paid flag and the verification codes the
 * server has issued.
 */
package com.privalio.android.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.common.OrderResultActivity;
import com.privalio.android.core.Screens;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;
import com.privalio.android.user.activity.UserRecentOrderActivity;
import com.privalio.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paying on the order result screen: by the company account (setting a pay password first), and
 * by Alipay, which the stand-in answers as not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The order number used both in the pay string handed to the screen and in the paid checks
     * against the store.
     */
    private static final String ORDER = "F900001";

    private OrderResultActivity openResult(String loginName) throws Exception {
        // Sign-in comes before the screen is built, so the screen starts as this user.
        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), loginName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderResultActivity.class);
        intent.putExtra("type", OrderResultActivity.TYPE_FLIGHT);
        // Store.payString builds the pay string from the order number and its details. Its amount
        // of 980 matches the "amount" extra passed beside it.
        intent.putExtra("payString", Store.payString(ORDER, "flight", "机票订单", 980.0, "PUB"));
        intent.putExtra("amount", "980");
        OrderResultActivity screen = Robolectric.buildActivity(OrderResultActivity.class, intent).setup().get();
        // The pay options sit in pay_layout, so the test goes on only once that layout is shown.
        Screens.waitFor(() -> screen.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Waits for a dialog showing the view, and returns it. */
    private static MaterialDialog dialogWith(int viewId) {
        Screens.waitFor(() -> {
            // Only the latest dialog is checked, so a dialog left from an earlier step fails the
            // check until the new one is on top.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Both dialogs of the corporate flow are MaterialDialogs, so requiring the view id is
            // what tells them apart.
            return dialog instanceof MaterialDialog && dialog.isShowing() && dialog.findViewById(viewId) != null;
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void corporatePaySetsAPasswordThenPays() throws Exception {
        OrderResultActivity screen = openResult("approver");
        // The approver user is shown the corporate pay option, so openResult's login name decides
        // which options this test can use.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.corp_pay_view).getVisibility());
        screen.findViewById(R.id.corp_pay_view).performClick();

        // The first dialog sets the pay password and is recognised by its repeat-password field.
        MaterialDialog passwordDialog = dialogWith(R.id.password_again);
        type(passwordDialog, R.id.mobile_text, "13800000002");
        type(passwordDialog, R.id.password, "654321");
        // Both password entries match, and the pay dialog later takes the same value.
        type(passwordDialog, R.id.password_again, "654321");
        passwordDialog.getActionButton(DialogAction.POSITIVE).performClick();

        MaterialDialog payDialog = dialogWith(R.id.pay_password_text);
        type(payDialog, R.id.pay_password_text, "654321");
        // Asking for a code makes the server record it in store.codes under the mobile typed
        // above. The test polls for that entry and types the code back, so no message ever has to
        // be received.
        payDialog.findViewById(R.id.btn_get_code).performClick();
        Screens.waitFor(() -> backend.server.store.codes.containsKey("13800000002"));
        type(payDialog, R.id.validity_code, backend.server.store.codes.get("13800000002"));
        payDialog.getActionButton(DialogAction.POSITIVE).performClick();

        // A successful payment ends with the screen finishing and the recent orders screen
        // started.
        Screens.waitFor(screen::isFinishing);
        assertTrue(backend.server.store.isPaid(ORDER));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserRecentOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void alipayAnswersNotPaid() throws Exception {
        // Clears earlier messages, so the pay_failed text found below can only come from this
        // payment.
        Views.resetMessages();
        OrderResultActivity screen = openResult("demo");
        screen.findViewById(R.id.alipay_view).performClick();
        View decor = screen.getWindow().getDecorView();
        // The failure shows only as the message text somewhere in the window.
        Screens.waitFor(() -> Views.withText(decor, screen.getString(R.string.pay_failed)) != null);
        assertFalse(backend.server.store.isPaid(ORDER));
        // After the failed payment the order stays unpaid and the screen stays open.
        assertFalse(screen.isFinishing());
    }
}
