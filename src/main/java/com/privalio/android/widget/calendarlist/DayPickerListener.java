/*
 * Contract between a DayPickerView and its host: the month count is read when the controller is
 * set, and the callback runs on each completed pick.
 */
package com.privalio.android.widget.calendarlist;

import hirondelle.date4j.DateTime;

/**
 * The host of a DayPickerView: says how many months to list and hears about picked days.
 */
public interface DayPickerListener {

    int getMonthsToShow();

    /**
     * A day was picked in single-choice mode (end is null), or a range was completed.
     */
    void onRangeSelected(DateTime begin, DateTime end);
}
