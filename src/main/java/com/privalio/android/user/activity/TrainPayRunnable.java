/*
 * Pays for a train order after a delay. When run, it reads the item at the captured position,
 * casts its data to a train row model and calls payOrder with 2.
 */
package com.privalio.android.user.activity;

import com.privalio.android.user.model.TrainOrderItemViewModel;

class TrainPayRunnable implements Runnable {
    /**
     * Hold a reference to outer class
     */
    final RecentOrderItemClickListener owner;
    final int position;

    TrainPayRunnable(RecentOrderItemClickListener o, int pos) {
        owner = o;
        position = pos;
    }

    @Override
    public void run() {
        TrainOrderItemViewModel trainOrder = (TrainOrderItemViewModel) owner.activity.items
                .get(position).data;
        owner.activity.payOrder(trainOrder, 2);
    }
}
