/*
 * Click handler for a schedule row's flight reload image. It removes the row's entry from the
 * given position map and spins the reload image. It then requests flight-dynamic data for the
 * order's first flight, using the first ten characters of the date. The spin is stored in the
 * adapter's loadingAnimation, where the flight-dynamic callbacks cancel it.
 */
package com.privalio.android.user.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.privalio.android.business.flight.FlightOrderModel;

import java.util.Map;

class RotateRemoveClickListener implements View.OnClickListener {

    final TravelScheduleAdapter adapter;
    final Map positionMap;
    final int position;
    final TravelScheduleAdapter.ScheduleViewHolder holder;
    final String date;
    final FlightOrderModel order;

    RotateRemoveClickListener(TravelScheduleAdapter adapter,
                              Map positionMap,
                              int position,
                              TravelScheduleAdapter.ScheduleViewHolder holder,
                              String date,
                              FlightOrderModel order){
        this.adapter = adapter;
        this.positionMap = positionMap;
        this.position = position;
        this.holder = holder;
        this.date = date;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        // The row position is the map key; the map is the one the adapter passed in.
        positionMap.remove(position);
        // 开始执行动画
        adapter.loadingAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The rotation runs 0 to 360 degrees around the image's centre at a constant speed.
        adapter.loadingAnimation.setInterpolator(new LinearInterpolator());
        adapter.loadingAnimation.setRepeatCount(50); //设置循环次数
        // fillAfter keeps the final rotation applied once the animation ends.
        adapter.loadingAnimation.setFillAfter(true);
        // Each turn takes 800 ms; with 50 repeats the image turns 51 times, about 40.8 s, unless a
        // callback cancels it first.
        adapter.loadingAnimation.setDuration(800);
        // The request after this needs date to have at least ten characters and order.flights to
        // have at least one entry; otherwise substring or get throws.
        holder.reloadImage.startAnimation(adapter.loadingAnimation);
        // 发送请求
        adapter.loadFlightDynamic(date.substring(0, 10),
                order.flights.get(0).flight, position);
    }
}
