/*
 * Simulates a push end to end. pushAndOpen builds the JSON payload, sends it as the push broadcast
 * to this app's package and drains the looper so the receiver posts a notification. It then opens
 * the notification's intent in PushReceiverActivity and returns the screen that starts. The
 * payload's action number picks the detail screen, and infoId becomes that screen's extra.
 */
package com.privalio.android.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privalio.android.PushReceiverActivity;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.activity.HotelOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message as the SDK broadcasts it becomes a notification; opening the notification shows
 * the order or approval the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * alert and infoId are placed into the JSON text as they are, so they must hold no quote or
     * backslash.
     */
    private static Intent pushAndOpen(int action, String alert, String infoId) {
        String payload = "{\"action\":" + action + ",\"alert\":\"" + alert + "\",\"infoId\":\"" + infoId + "\"}";
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("io.selrerix.android.MESSAGE");
        // setPackage limits delivery to this app's own receivers.
        push.setPackage(app.getPackageName());
        push.putExtra(io.selrerix.android.b.a_2.h, "corp_1");
        push.putExtra(io.selrerix.android.b.a_2.i, payload);
        app.sendBroadcast(push);
        // Broadcast delivery and the posted notification both run on the main looper, so idling it
        // makes them happen before the manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Always reads notification id 0; the second test sees the newer message's text there, so
        // each message takes that same id.
        Notification notification = shadowOf(manager).getNotification(0);
        // getSavedIntent gives the intent held by the notification's PendingIntent, the one a tap
        // would launch.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        PushReceiverActivity receiver = Robolectric.buildActivity(PushReceiverActivity.class, open).setup().get();
        Intent next = shadowOf(receiver).getNextStartedActivity();
        assertEquals(alert, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return next;
    }

    @Test
    public void hotelOrderMessageOpensTheOrder() {
        Intent next = pushAndOpen(2002, "您的酒店订单已确认", "H5001");
        assertEquals(HotelOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H5001", next.getStringExtra("orderId"));
    }

    @Test
    public void aSecondMessageOpensItsOwnScreen() {
        assertEquals("H5001", pushAndOpen(2002, "您的酒店订单已确认", "H5001").getStringExtra("orderId"));
        Intent next = pushAndOpen(6001, "您有一个酒店审批待处理", "3001");
        assertEquals(HotelApprovalDetailActivity.class.getName(), next.getComponent().getClassName());
        // infoId is sent as a string but arrives as an int extra, so the receiver converts it for
        // approvals.
        assertEquals(3001, next.getIntExtra("approvalId", 0));
    }
}
