/*
 * Builds hour and minute wheels for choosing a reservation time and reports the pick as "HH:MM" to
 * OnTimeSelectedListener. onCreateView fills the wheels: a date later than the first bookable day
 * gets the full resource lists, and otherwise the lists start from the current time.
 * HourWheelChangeListener then swaps the minute list as the hour wheel moves, and
 * ContentTouchListener calls dismissListener for touches above the panel. setSelectedDate only
 * takes effect if it is called before onCreateView.
 */
package com.privalio.android.epark.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.util.DateUtils;
import com.privalio.android.widget.WheelView;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择预约时间
 */
public class ParkTimeFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "ParkTimeFragment";
    WheelView minuteWheel;
    WheelView hourWheel;
    View doneButton;
    OnTimeSelectedListener listener;
    RelativeLayout backgroundView;      //背景区域
    /**
     * Read by ContentTouchListener; while it is null, touches outside the panel do nothing.
     */
    OnCloseListener dismissListener;
    /**
     * Null until it is set; onCreateView then falls back to today's date.
     */
    DateTime selectedDate;

    @Override
    public void onClick(View v) {
        // The result is "HH:MM" built straight from the wheel items.
        String result = hourWheel.getSeletedItem() + ":" + minuteWheel.getSeletedItem();
        if (listener != null) {
            listener.onTimeSelected(result);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.park_time_layout, container, false);
        View contentView = view.findViewById(R.id.contentView);
        backgroundView = (RelativeLayout) view.findViewById(R.id.backgroundView);
        backgroundView.setBackgroundColor(0x33000000);
        view.setOnTouchListener(new ContentTouchListener(this, contentView));
        doneButton = (view.findViewById(R.id.done_btn));
        doneButton.setOnClickListener(this);
        hourWheel = (WheelView) view.findViewById(R.id.hour_wheel_view);
        minuteWheel = (WheelView) view.findViewById(R.id.minute_wheel_view);
        List<String> hourList = Arrays.asList(getResources().getStringArray(R.array.hour_str));
        List<String> minuteList = Arrays.asList(getResources().getStringArray(R.array.parking_minute_str));
        Date currentTime = Calendar.getInstance().getTime();
        List<String> currentHours = new ArrayList<>();
        int currentHour = currentTime.getHours();
        DateTime now = DateUtils.today();
        // At 22:xx or 23:xx no slot is left today. The hour is moved back by 24 so the loop starts
        // at 00 or 01, and "now" moves to tomorrow.
        if (currentTime.getHours() >= 22) {
            currentHour -= 24;
            now = now.plusDays(1);
        }
        // The first hour offered is two past the current one. At 14:37 the loop yields "16" to
        // "23"; at 22:10 currentHour is -2, so "00" to "23" are offered for tomorrow; at 21:xx
        // only "23" remains.
        int firstReservationHour = 2;
        // From 22:xx on, the start has already moved to the next day above.
        for (int i = currentHour + firstReservationHour; i <= 23; i++) {
            currentHours.add(i < 10 ? ("0" + i) : ("" + i));
        }
        List<String> currentMinuteItems = new ArrayList<>();
        int firstCurrentMinute = 5;
        // Only minutes strictly after the current minute are kept: at 14:37 these are 40, 45, 50
        // and 55. From minute 55 on, the list is empty.
        for (int i = firstCurrentMinute; i <= 55; i += 5) {
            if (i > currentTime.getMinutes())
                currentMinuteItems.add(i < 10 ? "0" + i : "" + i);
        }
        // When no minute is left, the first hour is dropped, so at 14:57 the hours become 17 to 23
        // with all minutes. At 21:56 the only hour, "23", is dropped too, so the whole day is
        // offered one day later.
        if (currentMinuteItems.size() == 0) {
            if (!currentHours.isEmpty()) {
                currentHours.remove(0);
            }
            if (currentHours.isEmpty()) {
                currentHours.addAll(hourList);
                now = now.plusDays(1);
            }
            currentMinuteItems.addAll(minuteList);
        }

        if (selectedDate == null) {
            selectedDate = new DateTime(DateUtils.formatDate(new Date()));
        }
        // A future date offers every hour and minute. Today, or tomorrow once today has no slot, is limited
        // by the current time.
        if (selectedDate.gt(now)) {
            hourWheel.setItems(hourList);
            minuteWheel.setItems(minuteList);
        } else {
            hourWheel.setItems(currentHours);
            minuteWheel.setItems(currentMinuteItems);
        }
        // Both wheels open on their first item, which is the earliest slot offered.
        hourWheel.setSeletion(0);
        minuteWheel.setSeletion(0);
        hourWheel.setOnWheelViewListener(new HourWheelChangeListener(this, currentMinuteItems, minuteList));

        return view;
    }

    public void setSelectedDate(DateTime selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setDismissListener(OnCloseListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed fragment is handed to the application's ref watcher, which checks that it
        // gets released.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
