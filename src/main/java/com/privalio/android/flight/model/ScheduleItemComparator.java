/*
 * Parses each row's takeOffTime with DateUtils.parseDateTime and compares the resulting dates.
 */
package com.privalio.android.flight.model;

import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.util.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders trip rows by their departure time ("yyyy-MM-dd HH:mm"), the next trip first; rows whose
 * time can't be read go last.
 */
public class ScheduleItemComparator implements Comparator<ScheduleItemViewModel> {

    @Override
    public int compare(ScheduleItemViewModel left, ScheduleItemViewModel right) {
        Date leftTime = DateUtils.parseDateTime(left.takeOffTime);
        Date rightTime = DateUtils.parseDateTime(right.takeOffTime);
        if (leftTime == null || rightTime == null) {
            // Two unreadable times give 0. If only the left is unreadable the result is 1, which
            // puts it after the right; if only the right is unreadable the result is -1.
            return leftTime == rightTime ? 0 : (leftTime == null ? 1 : -1);
        }
        return leftTime.compareTo(rightTime);
    }
}
