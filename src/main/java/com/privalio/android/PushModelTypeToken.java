/*
 * Gson TypeToken subclass that captures YunBarPushModel as a runtime Type for parsing push message
 * JSON.
 */
package com.privalio.android;

import com.privalio.android.business.comm.YunBarPushModel;
import com.google.gson.reflect.TypeToken;

class PushModelTypeToken extends TypeToken<YunBarPushModel> {
    final YunBarPushMsgReceiver receiver;

    PushModelTypeToken(YunBarPushMsgReceiver receiver) {
        this.receiver = receiver;
    }
}
