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
     * Ends the subscription once the subject completes.
     */
    public void onCompleted() {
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
