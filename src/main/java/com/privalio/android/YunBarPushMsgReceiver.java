/*
 * Broadcast receiver for push messages: it reads a topic and a message from the intent and turns
 * JSON messages into a YunBarPushModel whose alert becomes the text. It then rebroadcasts the text
 * in-process and posts a notification. Local listeners get the text under the extra "msg" and,
 * when a model was parsed, the model under "PushModel". Tapping the notification opens
 * PushReceiverActivity with the model, or IndexActivity when there is none.
 */
package com.privalio.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.NotificationCompat;

import com.privalio.android.business.comm.YunBarPushModel;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class YunBarPushMsgReceiver extends BroadcastReceiver {

    /**
     * Assigned only when a message is parsed as JSON. showNotification reads it to pick the target
     * activity, so parsing has to come before the notification.
     */
    YunBarPushModel pushModel;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The topic is only logged; the message text drives everything after the parse.
        String topic = intent.getStringExtra(io.selrerix.android.b.a_2.h);
        String msg = intent.getStringExtra(io.selrerix.android.b.a_2.i);
        StringBuilder showMsg = new StringBuilder();
        Logger.warn("selrerix msg:", topic + "-" + msg);
        showMsg.append("Received message from server: ").append(io.selrerix.android.b.a_2.h).append(" = ").append(topic).append(" ").append(io.selrerix.android.b.a_2.i).append(" = ").append(msg);
        // Any message containing a brace is treated as JSON and parsed with the Type from
        // PushModelTypeToken. The text to show then becomes the model's alert field.
        if (msg.contains("{")) {
            Gson gson = new Gson();
            Type type = new PushModelTypeToken(this).getType();
            pushModel = gson.fromJson(msg, type);
            msg = pushModel.alert;
        }
        // A null text, such as a parsed model without an alert, skips both the local broadcast and
        // the notification.
        if (msg != null) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            // In-app receivers have to register for the action string "ACTION" to get this local
            // broadcast.
            Intent localIntent = new Intent("ACTION");
            localIntent.putExtra("msg", msg);
            if (pushModel != null) {
                localIntent.putExtra("PushModel", pushModel);
            }
            broadcastManager.sendBroadcast(localIntent);
            showNotification(context, msg);
        }
    }

    private void showNotification(Context context, String msg) {
        if (msg != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.icon);
            builder.setTicker("新消息提醒");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentText(msg);
            Intent resultIntent = new Intent();
            if (pushModel != null) {
                resultIntent.setClass(context, PushReceiverActivity.class);
                resultIntent.putExtra("PushModel", pushModel);
            } else {
                resultIntent.setClass(context, IndexActivity.class);
            }
            // NEW_TASK lets the activity start from a notification outside any existing activity.
            // CLEAR_TOP closes activities above an existing instance of the target in its task.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 means every notification reuses the same pending intent slot, so
            // the latest message's extras replace the earlier ones; Android 12 and later require
            // the immutable flag.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(resultPendingIntent);
            Notification notification = builder.build();
            // Both the ongoing and the auto-cancel flags are set. With the lights flag, ledARGB
            // and ledOnMS, the LED shows blue for 5000 ms.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.defaults = 0xffffffff;
            notification.ledARGB = Color.BLUE;
            notification.ledOnMS = 5000;
            // The notification id is always 0, so each new push replaces the previous notification
            // instead of adding another.
            notificationManager.notify(0, notification);
        }
    }
}
