/*
 * Shows a calendar for picking either one date or a begin/end range and reports the choice through
 * DateRangeListener. Callers set the type, single-choice mode, initial range and min/max dates
 * before the view exists. onViewCreated then derives the title, the number of months and possibly
 * the max date from the type, and pushes everything into the DayPickerView, which gets this
 * fragment as its controller. In single-choice mode a pick is reported at once and the done button
 * is hidden. In range mode the done button reports the range, or shows a hint once if no end date
 * has been chosen yet.
 */
package com.privalio.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.util.DateUtils;
import com.privalio.android.widget.calendarlist.DayPickerListener;
import com.privalio.android.widget.calendarlist.DayPickerView;
import com.privalio.android.widget.viewAnimator.Techniques;
import com.privalio.android.widget.viewAnimator.ViewAnimatorBuilder;

import hirondelle.date4j.DateTime;

public class DatePickerFragment extends Fragment implements View.OnClickListener, DayPickerListener {


    /**
     * These values pick the title, months shown and max date in onViewCreated and are passed to
     * the picker through setType and setSelectType; TYPE_ROUND_TRIP is the default.
     */
    public static final int TYPE_ROUND_TRIP = 1;
    public static final int TYPE_HOTEL = 2;
    public static final int TYPE_ONE_WAY = 3;
    public static final int TYPE_SPECIAL_A = 4;
    public static final int TYPE_SPECIAL_B = 5;

    public static final String TAG = "DatePickerFragment";
    private DateRangeListener rangeListener;
    private boolean singleChoice;
    /**
     * Initial selection from setSelectedRange, handed to the picker in onViewCreated; user picks
     * are read back from the picker, not from these fields.
     */
    private DateTime beginDate;
    private DateTime lastDate;
    RelativeLayout backgroundView;
    /**
     * Derived from type in onViewCreated and returned by getMonthsToShow; stays 0 until the view
     * has been created.
     */
    int monthsToShow;

    DayPickerView dayPicker;
    TextView titleView;
    View doneButton;
    /**
     * Both stay null unless set, except that round trip and unknown types overwrite maxDate in
     * onViewCreated.
     */
    private DateTime minDate;
    private DateTime maxDate;
    PickerDismissCallback dismissListener;
    private int type = TYPE_ROUND_TRIP;
    TextView errorView;
    /**
     * Set after the missing-end-date hint is first shown, so later done taps without an end date
     * do nothing; nothing here resets it.
     */
    boolean tipShown = false;
    private boolean backDateSelect = false;

    /**
     * Done-button handler; it acts only when both the picker and a listener exist, and reports the
     * picker's current dates, not beginDate and lastDate.
     */
    @Override
    public void onClick(View v) { // 完成
        if (dayPicker != null && rangeListener != null) {
            if (singleChoice || dayPicker.getLastDate() != null) {
                rangeListener.onRangeChosen(dayPicker.getBeginDate(), dayPicker.getLastDate());
            } else if (!tipShown) {
                // Hint text is built only for round trip and hotel, naming the begin and end
                // labels of that type.
                String tip = "";
                if (type == TYPE_ROUND_TRIP) {
                    tip += getString(R.string.tip_no_back_date) + "\n";
                    tip += String.format(getString(R.string.tip_date_select), getString(R.string.depart_tip), getString(R.string.back_trip), getString(R.string.depart_tip));
                } else if (type == TYPE_HOTEL) {
                    tip += getString(R.string.tip_no_check_out_date) + "\n";
                    tip += String.format(getString(R.string.tip_date_select), getString(R.string.hotel_in), getString(R.string.hotel_out), getString(R.string.hotel_in));
                }
                SpannableString ssString = new SpannableString(tip);
                // Everything after the first newline is drawn at 12 dp (true means the size is in
                // device-independent pixels), so the first line keeps the view's own size.
                ssString.setSpan(new AbsoluteSizeSpan(12, true), tip.indexOf("\n") + 1, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                errorView.setText(ssString);
                errorView.setVisibility(View.VISIBLE);
                // HideViewRunnable is posted for 3000 ms later, while the bounce-in animation runs
                // for only 300 ms.
                errorView.postDelayed(new HideViewRunnable(this), 3000);
                ViewAnimatorBuilder.with(Techniques.BounceInDown)
                        .duration(300L)
                        .playOn(errorView);
                tipShown = true;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only found here, so setters called earlier see null views and their values are
        // applied in onViewCreated.
        View view = inflater.inflate(R.layout.date_picker_layout, container, false);
        final View contentView = view.findViewById(R.id.contentView);
        backgroundView = (RelativeLayout) view.findViewById(R.id.backgroundView);
        // ARGB black at alpha 0x33, roughly 20% opacity, dims what lies behind the picker.
        backgroundView.setBackgroundColor(0x33000000);
        view.setOnTouchListener(new OutsideTouchListener(this, contentView));
        dayPicker = (DayPickerView) view.findViewById(R.id.pickerView);
        titleView = (TextView) view.findViewById(R.id.title);
        doneButton = view.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        errorView = (TextView) view.findViewById(R.id.error_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //判断使用类型
        switch (type) {
            case TYPE_ROUND_TRIP:
                if (singleChoice) {
                    if (backDateSelect)
                        titleView.setText(getString(R.string.select_back_date_title));
                    else
                        titleView.setText(getString(R.string.select_depart_date_title));
                } else
                    titleView.setText(getString(R.string.date_select));
                break;
            case TYPE_HOTEL:
                titleView.setText(getString(R.string.checkIn_date_title));
                break;
            case TYPE_ONE_WAY:
                titleView.setText(getString(R.string.select_depart_date_title));
                break;
            case TYPE_SPECIAL_A:
                titleView.setText(getString(R.string.date_select));
                break;
            case TYPE_SPECIAL_B:
                titleView.setText(getString(R.string.date_select));
                break;
            default:
                break;
        }

        // Example: from the 15th of a 31-day month followed by a 30-day month, 60 days later is
        // the 14th two months on; the months differ, so 3 months are shown.
        if (type == TYPE_ONE_WAY || type == TYPE_HOTEL) {
            DateTime begin = DateUtils.today();
            DateTime end = begin.plusDays(60);
            if (begin.getMonth() == end.getMonth()) {
                monthsToShow = 2;
            } else {
                monthsToShow = 3;
            }
        } else if (type == TYPE_SPECIAL_A) {
            monthsToShow = 2;
        } else if (type == TYPE_SPECIAL_B) {
            monthsToShow = 2;
        } else {
            // Round trip and unknown types show 7 months and cap selection at today plus 182 days,
            // replacing any value given to setMaxDate.
            monthsToShow = 7;
            maxDate = DateUtils.today().plusDays(182);
        }
        // refreshChoiceViews runs here because dayPicker is now non-null, so a singleChoice set
        // before creation reaches the picker before the selection and limits are applied.
        dayPicker.setType(type);
        dayPicker.setmController(this);
        refreshChoiceViews();
        dayPicker.setSelectType(type);
        dayPicker.setSelectedDays(beginDate, lastDate); // 设置开始日期和最后日期
        dayPicker.setMinDate(minDate);
        dayPicker.setMaxDate(maxDate);
    }

    // 设置最小可选日期
    public void setMinDate(DateTime minDate) {
        this.minDate = minDate;
    }

    // 设置最大可选日期
    public void setMaxDate(DateTime maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Only read for the round-trip single-choice title.
     */
    public void setBackDateSelect(boolean backDateSelect) {
        this.backDateSelect = backDateSelect;
    }

    public void setRangeListener(DateRangeListener listener) {
        this.rangeListener = listener;
    }

    public void setDismissListener(PickerDismissCallback listener) {
        this.dismissListener = listener;
    }

    /**
     * Safe to call before or after the view exists; refreshChoiceViews updates whichever views are
     * already present.
     */
    public void setSingleChoice(boolean singleChoice) { // 设置选择单个日期
        this.singleChoice = singleChoice;
        refreshChoiceViews();
    }

    /**
     * In single-choice mode the done button is hidden because onRangeSelected reports each pick
     * directly.
     */
    private void refreshChoiceViews() {
        if (doneButton != null) {
            if (singleChoice) {
                doneButton.setVisibility(View.GONE);
            } else {
                doneButton.setVisibility(View.VISIBLE);
            }
        }
        if (dayPicker != null) {
            dayPicker.setSingleChoice(singleChoice);
        }
    }

    /**
     * Stored only; it reaches the picker in onViewCreated, so it must be called before the view is
     * created.
     */
    public void setSelectedRange(DateTime begin, DateTime end) {
        this.beginDate = begin;
        this.lastDate = end;
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created to take effect.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getMonthsToShow() {
        return monthsToShow;
    }

    /**
     * In range mode the pick is ignored here and the done button reports it; in single mode the
     * end is always null.
     */
    @Override
    public void onRangeSelected(DateTime begin, DateTime end) { // 选择一个区间
        if (singleChoice) {
            if (rangeListener != null) {
                rangeListener.onRangeChosen(begin, null);
            }
        }
    }

    /**
     * end is null for single-choice picks; from the done button it is the picker's last date.
     */
    public interface DateRangeListener {
        void onRangeChosen(DateTime begin, DateTime end);
    }

    public interface PickerDismissCallback {
        void onDismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registers the destroyed fragment with the application's ref watcher.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }


}
