/*
 * Click handler for a schedule row's parking reload image. It spins the image, marks the host
 * fragment as reloading, reloads the parking orders and asks for the row to be rebound. The
 * animation goes into the adapter's shared loadingAnimation field and replaces any animation
 * stored there.
 */
package com.privalio.android.user.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

class RotateStartClickListener implements View.OnClickListener {

    final TravelScheduleAdapter adapter;
    final TravelScheduleAdapter.ScheduleViewHolder holder;
    final int position;

    RotateStartClickListener(TravelScheduleAdapter adapter,
                             TravelScheduleAdapter.ScheduleViewHolder holder,
                             int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.loadingAnimation = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Runs from 360 down to 0 degrees, the reverse direction of the flight reload spin.
        adapter.loadingAnimation.setInterpolator(new LinearInterpolator());
        adapter.loadingAnimation.setRepeatCount(50); //设置循环次数，-1表示无线循环
        adapter.loadingAnimation.setFillAfter(true);
        // 800 ms per turn and at most 51 turns, about 40.8 s.
        adapter.loadingAnimation.setDuration(800);
        holder.parkReloadImage.startAnimation(adapter.loadingAnimation);
        // The flag is set before loadParkOrders so that the reload can see it.
        adapter.hostFragment.reloading = true;
        adapter.hostFragment.loadParkOrders();
        // Asks RecyclerView to rebind just this row once the reload has started.
        adapter.notifyItemChanged(position);
    }
}
