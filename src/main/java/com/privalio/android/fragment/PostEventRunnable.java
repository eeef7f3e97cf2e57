/*
 * Reads the event name from the fragment's "EVENT" argument and passes it to Bus only when it is
 * non-empty; a missing argument defaults to "", so nothing is sent.
 */
package com.privalio.android.fragment;

import android.text.TextUtils;

import com.mcxiaoke.bus.Bus;

class PostEventRunnable implements Runnable {
    final LoadingFragment fragment;

    PostEventRunnable(LoadingFragment loadingFragment) {
        this.fragment = loadingFragment;
    }

    public void run() {
        String eventName = this.fragment.getArguments().getString("EVENT", "");
        if (!TextUtils.isEmpty(eventName)) {
            Bus.a().d(eventName);
        }
    }
}
