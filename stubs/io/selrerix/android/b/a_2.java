package io.selrerix.android.b;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the selrerix push SDK's entry point (the code names it a_2), whose push service and
 * MQTT broker can't be had: a(context) records that the service was started, a(context, topics,
 * listener) records the topics and reports success to the listener. No message ever arrives from
 * outside; a push is a broadcast to YunBarPushMsgReceiver carrying the topic under the extra key h
 * and the message under i.
 */
public class a_2 {
    public static final String h = "selrerix_topic";
    public static final String i = "selrerix_message";

    private static Context context;
    private static final List<String> topics = new ArrayList<>();

    public static synchronized void a(Context appContext) {
        context = appContext;
    }

    public static void a(Context appContext, String[] newTopics, IMqttActionListener listener) {
        synchronized (a_2.class) {
            if (context == null) {
                context = appContext;
            }
            for (String topic : newTopics) {
                if (!topics.contains(topic)) {
                    topics.add(topic);
                }
            }
        }
        if (listener != null) {
            MqttToken token = new MqttToken("selrerix");
            token.setActionCallback(listener);
            token.setUserContext(Arrays.asList(newTopics));
            listener.onSuccess(token);
        }
    }
}
