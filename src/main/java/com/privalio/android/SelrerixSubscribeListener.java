/*
 * MQTT action listener for a topic subscription made by the application. It only logs, under the
 * tag selrerix, whether the subscribe succeeded or failed. The token and the throwable are not
 * inspected, and nothing is retried.
 */
package com.privalio.android;

import com.privalio.android.util.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class SelrerixSubscribeListener implements IMqttActionListener {
    final MiutripApplication application;

    SelrerixSubscribeListener(MiutripApplication miutripApplication) {
        this.application = miutripApplication;
    }

    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        Logger.info("selrerix", "Subscribe topic succeed");
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        Logger.warn("selrerix", "Subscribe topic failed");
    }
}
