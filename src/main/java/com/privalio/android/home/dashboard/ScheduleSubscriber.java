package com.privalio.android.home.dashboard;

import com.privalio.android.user.model.ScheduleItemViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

class ScheduleSubscriber extends Subscriber {
    final HomeFragment fragment;

    ScheduleSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Once the subject completes no order is pending: the notice is rebuilt, which hides it, and
     * the subscription ends.
     */
    public void onCompleted() {
        fragment.refreshNotice();
        this.unsubscribe();
    }

    public void onError(Throwable e) {
    }

    public void onNext(Object map) {
        this.onSchedulesLoaded((HashMap) map);
    }

    /**
     * The map contents are ignored; the notice is rebuilt from the model's own state.
     */
    protected void onSchedulesLoaded(HashMap<String, ArrayList<ScheduleItemViewModel>> dataMap) {
        fragment.refreshNotice();
    }
}
