/*
 * Calendar list with one month per row, built by the inner adapter. createMonthView makes a fixed
 * grid once per recycled row, and bindMonth and bindDay fill it for a month counted from the
 * current one. The selection state (begin, last, min and max dates) lives in the view; every
 * setter and every tap calls notifyDataSetChanged, so the visible months rebind from that state.
 * Taps reach onClick through the enabled cells, whose tag carries the date. setmController must be
 * called before the list shows anything, because it reads the month count and attaches the
 * adapter.
 */
package com.privalio.android.widget.calendarlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

/**
 * Scrolling list of month grids starting at the current month; the host (setmController) says
 * how many months. Tapping a day between the min and max dates picks it: in single-choice mode
 * it becomes the begin date at once, otherwise the first tap sets the begin date and the second
 * the last date. Picks are reported to the host.
 */
public class DayPickerView extends ListView implements View.OnClickListener {

    private static final int TYPE_ROUND_TRIP = 1;
    private static final int TYPE_HOTEL = 2;
    private static final String WEEK_DAYS = "日一二三四五六";
    private static final int SELECTED_COLOR = 0xff2196f3;
    private static final int IN_RANGE_COLOR = 0xffbbdefb;
    private static final int TEXT_COLOR = 0xff333333;
    private static final int DISABLED_COLOR = 0xffcccccc;

    private DayPickerListener controller;
    private final MonthAdapter adapter = new MonthAdapter();
    private int type;
    /**
     * True unless setSelectType was given the hotel type; it decides whether a second tap on the
     * begin day can close a range.
     */
    private boolean sameDayRange = true;
    private boolean singleChoice;
    private DateTime beginDate;
    private DateTime lastDate;
    private DateTime minDate;
    private DateTime maxDate;
    private int monthCount;
    private final float density;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setDivider(null);
        setSelector(android.R.color.transparent);
        // Days before today start out disabled.
        minDate = DateUtils.today();
    }

    /**
     * The picker's use, for the labels under the picked days: 1 round trip, 2 hotel stay.
     */
    public void setType(int type) {
        this.type = type;
        adapter.notifyDataSetChanged();
    }

    /**
     * For a hotel stay (2) the last date must come after the begin date; for other types a range
     * may begin and end on the same day.
     */
    public void setSelectType(int selectType) {
        sameDayRange = selectType != TYPE_HOTEL;
    }

    public void setmController(DayPickerListener controller) {
        this.controller = controller;
        // The month count is read only here, so a later change in the controller's answer is not
        // seen until this is called again.
        monthCount = controller.getMonthsToShow();
        setAdapter(adapter);
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the picked days (either may be null) and scrolls to the month of the begin date.
     */
    public void setSelectedDays(DateTime begin, DateTime last) {
        // day() strips any time part, so isSameDayAs and the lt/gt comparisons compare whole days.
        beginDate = day(begin);
        lastDate = day(last);
        adapter.notifyDataSetChanged();
        if (beginDate != null) {
            DateTime first = DateUtils.today();
            // Number of months from the current month to the begin date, which is also its list
            // position. Today in month 11 and begin in month 2 of the next year gives 12 + 2 - 11
            // = 3.
            int month = (beginDate.getYear() - first.getYear()) * 12 + beginDate.getMonth() - first.getMonth();
            // A begin date outside the listed months leaves the scroll position as it is.
            if (month >= 0 && month < monthCount) {
                setSelection(month);
            }
        }
    }

    /**
     * Days before this one cannot be picked; null means today.
     */
    public void setMinDate(DateTime minDate) {
        this.minDate = minDate == null ? DateUtils.today() : day(minDate);
        adapter.notifyDataSetChanged();
    }

    /**
     * Days after this one cannot be picked; null means no limit.
     */
    public void setMaxDate(DateTime maxDate) {
        this.maxDate = day(maxDate);
        adapter.notifyDataSetChanged();
    }

    public DateTime getBeginDate() {
        return beginDate;
    }

    public DateTime getLastDate() {
        return lastDate;
    }

    @Override
    public void onClick(View v) {
        // Tags are set only on enabled day cells, so padding and disabled cells give null and are
        // ignored.
        DateTime picked = (DateTime) v.getTag();
        if (picked == null) {
            return;
        }
        if (singleChoice) {
            beginDate = picked;
            lastDate = null;
            notifyController();
        } else if (beginDate == null || lastDate != null || picked.lt(beginDate)
                || (picked.isSameDayAs(beginDate) && !sameDayRange)) {
            // A new range starts when there is no begin date, a range was already complete, the
            // tap is before the begin date, or the tap repeats the begin day where same-day ranges
            // are not allowed. No callback is sent for this first tap.
            beginDate = picked;
            lastDate = null;
        } else {
            // A second valid tap closes the range: with begin on the 5th, tapping the 8th sets
            // last to the 8th and the host gets both dates.
            lastDate = picked;
            notifyController();
        }
        adapter.notifyDataSetChanged();
    }

    private void notifyController() {
        if (controller != null) {
            controller.onRangeSelected(beginDate, lastDate);
        }
    }

    private static DateTime day(DateTime date) {
        return date == null ? null : DateTime.forDateOnly(date.getYear(), date.getMonth(), date.getDay());
    }

    private boolean isEnabledDay(DateTime date) {
        // Both bounds are inclusive, so the min day and the max day themselves can be picked.
        return !date.lt(minDate) && (maxDate == null || !date.gt(maxDate));
    }

    private String labelOf(DateTime date) {
        // Single-choice mode shows no labels under the days.
        if (singleChoice) {
            return null;
        }
        boolean begin = beginDate != null && date.isSameDayAs(beginDate);
        boolean last = lastDate != null && date.isSameDayAs(lastDate);
        if (type == TYPE_ROUND_TRIP) {
            // When begin and last are the same day, which a same-day range allows, the last date's
            // label wins.
            return last ? "返" : begin ? "去" : null;
        } else if (type == TYPE_HOTEL) {
            return last ? "离店" : begin ? "入住" : null;
        }
        return null;
    }

    private TextView newText(int heightDp) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 shares each row equally among its seven cells.
        text.setLayoutParams(new LinearLayout.LayoutParams(0, (int) (heightDp * density), 1f));
        return text;
    }

    // One month: title, week-day header and six week rows of seven cells.
    private LinearLayout createMonthView() {
        LinearLayout month = new LinearLayout(getContext());
        month.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(TEXT_COLOR);
        title.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        month.addView(title);
        LinearLayout header = new LinearLayout(getContext());
        // The header starts on Sunday, matching the lead count worked out in bindMonth.
        for (int i = 0; i < 7; i++) {
            TextView weekDay = newText(24);
            weekDay.setText(String.valueOf(WEEK_DAYS.charAt(i)));
            weekDay.setTextColor(0xff999999);
            header.addView(weekDay);
        }
        month.addView(header);
        // Six week rows are always built because a month can span six weeks; bindMonth hides the
        // rows it does not need.
        for (int w = 0; w < 6; w++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                TextView cell = newText(48);
                cell.setOnClickListener(this);
                week.addView(cell);
            }
            month.addView(week);
        }
        return month;
    }

    private void bindMonth(LinearLayout month, int position) {
        DateTime first = DateUtils.today();
        // Zero-based month index counted from January of the current year: today in month 11 and
        // position 3 give index 13, which is year + 1, month 2.
        int index = first.getMonth() - 1 + position;
        int year = first.getYear() + index / 12;
        int monthOfYear = index % 12 + 1;
        DateTime firstDay = DateTime.forDateOnly(year, monthOfYear, 1);
        int days = firstDay.getNumDaysInMonth();
        // date4j numbers Sunday as 1, so lead is the number of empty cells before day 1 in a
        // Sunday-first row.
        int lead = firstDay.getWeekDay() - 1;
        ((TextView) month.getChildAt(0)).setText(year + "年" + monthOfYear + "月");
        for (int w = 0; w < 6; w++) {
            // Children 0 and 1 are the title and the week-day header, so week rows start at index
            // 2.
            LinearLayout week = (LinearLayout) month.getChildAt(w + 2);
            // A week row is hidden when its first cell would fall after the month's last day. A
            // 30-day month starting on Saturday (lead 6) keeps all six rows, because row 5 starts
            // at day 30.
            week.setVisibility(w * 7 - lead + 1 > days ? View.GONE : View.VISIBLE);
            for (int d = 0; d < 7; d++) {
                // A cell's day number is its grid position minus lead plus one; values below 1 or
                // above days mark padding cells.
                bindDay((TextView) week.getChildAt(d), year, monthOfYear, w * 7 + d - lead + 1, days);
            }
        }
    }

    private void bindDay(TextView cell, int year, int month, int dayOfMonth, int days) {
        // Padding cells are fully reset because grids are recycled between months and may still
        // hold an earlier month's day.
        if (dayOfMonth < 1 || dayOfMonth > days) {
            cell.setText("");
            cell.setTag(null);
            cell.setClickable(false);
            cell.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        DateTime date = DateTime.forDateOnly(year, month, dayOfMonth);
        boolean enabled = isEnabledDay(date);
        boolean picked = (beginDate != null && date.isSameDayAs(beginDate))
                || (lastDate != null && date.isSameDayAs(lastDate));
        // Days strictly between begin and last get the light range colour; the two ends are drawn
        // as picked instead.
        boolean inRange = beginDate != null && lastDate != null && date.gt(beginDate) && date.lt(lastDate);
        String label = labelOf(date);
        cell.setText(label == null ? String.valueOf(dayOfMonth) : dayOfMonth + "\n" + label);
        // Disabled days get no tag and are not clickable, which is how onClick rejects them.
        cell.setTag(enabled ? date : null);
        cell.setClickable(enabled);
        if (picked) {
            cell.setBackgroundColor(SELECTED_COLOR);
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setBackgroundColor(inRange ? IN_RANGE_COLOR : Color.TRANSPARENT);
            cell.setTextColor(enabled ? TEXT_COLOR : DISABLED_COLOR);
        }
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return monthCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows can be reused because every month shares the same grid shape; only the
            // binding differs.
            LinearLayout month = convertView == null ? createMonthView() : (LinearLayout) convertView;
            bindMonth(month, position);
            return month;
        }
    }
}
