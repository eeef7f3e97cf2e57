/*
 * Starts payment for the schedule item bound to the given view by passing the train order's pay
 * string and serial id, plus the constant 2, to ScheduleAdapter.pay. The view's tag must hold a
 * ScheduleItemViewModel with a non-null train order.
 */
package com.privalio.android.user.adapter;

import android.view.View;

import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.user.model.TrainOrderItemViewModel;

class PayRunnable implements Runnable {
    final ScheduleAdapter adapter;
    final View view;

    PayRunnable(ScheduleAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        ScheduleItemViewModel model = (ScheduleItemViewModel) view.getTag();
        TrainOrderItemViewModel trainOrder = model.trainOrderItemModel;

        adapter.pay(model, trainOrder.payString, trainOrder.paySerialId, 2);
    }
}
