/*
 * Shows a single-choice calendar for picking a reservation date up to 365 days ahead and reports
 * the choice to an OnDateSelectedListener. onCreateView binds the views and registers the fragment
 * for touches and for the done button; onViewCreated sizes the calendar and sets its bounds and
 * first selection. A date tapped in the calendar arrives through onRangeSelected with only its
 * first date. A touch above the content panel hides the fragment and fires OnCloseListener.
 * setSelectedDate has to run before the view is created, because onViewCreated reads selectedDate.
 */
package com.privalio.android.epark.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.util.DateUtils;
import com.privalio.android.widget.calendarlist.DayPickerListener;
import com.privalio.android.widget.calendarlist.DayPickerView;

import hirondelle.date4j.DateTime;

import java.util.Date;

public class ParkDatePickFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, DayPickerListener {

    public static final String TAG = "ParkDatePickFragment";
    public static final int SINGLE_CHOICE = 1;
    TextView titleView;                 //标题
    View doneButton;                    //确定按钮
    View contentView;                   //内容容器
    RelativeLayout backgroundView;      //背景区域
    /**
     * Number of months the calendar shows, returned by getMonthsToShow. It stays 0 until
     * onViewCreated sets it to 12 or 13.
     */
    int maxMonths;
    private DayPickerView pickerView;
    private DateTime selectedDate;
    private OnDateSelectedListener dateSelectedListener;
    private OnCloseListener closeListener;

    @Override
    public void onClick(View v) {
        if (pickerView != null && dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(pickerView.getBeginDate(), pickerView.getLastDate());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float y = event.getY();
        if (y < contentView.getTop()) {
            getActivity().getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(0, R.animator.slide_out_bottom)
                    .hide(this)
                    .commitAllowingStateLoss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_picker_layout, container, false);
        contentView = view.findViewById(R.id.contentView);
        backgroundView = (RelativeLayout) view.findViewById(R.id.backgroundView);
        backgroundView.setBackgroundColor(0x33000000);
        view.setOnTouchListener(this);
        pickerView = (DayPickerView) view.findViewById(R.id.pickerView);
        titleView = (TextView) view.findViewById(R.id.title);
        doneButton = view.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(getString(R.string.date_select));
        DateTime today = DateUtils.today();
        DateTime now = DateUtils.today();
        //最大预约日期为当前时间顺延365天
        DateTime mestDate = today.plusDays(365);
        // If the day 365 days ahead falls in the current calendar month, 12 months cover the
        // range. If it spills into the following month, a 13th month is needed.
        if (today.getMonth().equals(mestDate.getMonth())) {
            maxMonths = 12;
        } else {
            maxMonths = 13;
        }
        String timeStr = DateUtils.getCurrentTimeString();
        // Takes the text from the first space up to two characters past it, trimmed, as the hour.
        // The time string must therefore carry the hour right after its first space.
        String hour = timeStr.substring(timeStr.indexOf(" "), timeStr.indexOf(" ") + 3).trim();
        pickerView.setType(SINGLE_CHOICE);
        // maxMonths is already final when the picker receives this fragment as its controller.
        pickerView.setmController(this);
        // Runs after pickerView and doneButton are bound, so the done button is hidden and single
        // choice is set. Called earlier, both null checks would skip.
        resetPickerState();
        pickerView.setSelectType(SINGLE_CHOICE);
        pickerView.setMaxDate(mestDate);  //最大预约日期
        // From 22:00 on, today is not offered: the earliest date becomes tomorrow. A selection not
        // later than today moves to tomorrow, so at 22:30 with today selected, the calendar opens
        // on tomorrow.
        if (now.lteq(DateUtils.today()) && Integer.valueOf(hour) >= 22) {
            DateTime beginDate = DateUtils.today().plusDays(1);
            pickerView.setMinDate(beginDate);       //今天22:00之后预约默认从明天开始
            if (selectedDate.gt(DateUtils.today())) {
                pickerView.setSelectedDays(selectedDate, null);
            } else {
                pickerView.setSelectedDays(beginDate, null);
            }
        } else {
            pickerView.setSelectedDays(selectedDate, null);
        }
    }

    public void setDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void resetPickerState() {
        if (doneButton != null) {
            doneButton.setVisibility(View.GONE);
        }
        if (pickerView != null) {
            pickerView.setSingleChoice(true);
        }
    }

    public void setSelectedDate(DateTime beginDate, DateTime endDate) {
        // A null beginDate falls back to today's date built with DateUtils.formatDate; endDate is
        // never used.
        if (beginDate == null) {
            this.selectedDate = new DateTime(DateUtils.formatDate(new Date()));
        } else {
            this.selectedDate = beginDate;
        }
    }

    @Override
    public int getMonthsToShow() {
        return maxMonths;
    }

    @Override
    public void onRangeSelected(DateTime minDate, DateTime maxDate) {
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(minDate, null);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(DateTime from, DateTime to);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
