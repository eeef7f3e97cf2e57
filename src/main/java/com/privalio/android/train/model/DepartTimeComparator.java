/*
 * Compares departure times as plain strings, which matches clock order only because zero-padded
 * "HH:mm" sorts lexically, e.g. "07:30" before "13:00".
 */
package com.privalio.android.train.model;

import com.privalio.android.business.train.TrainListModel;

import java.util.Comparator;

/**
 * Orders trains by departTime ("HH:mm"), earliest first.
 */
public class DepartTimeComparator implements Comparator<TrainListModel> {
    @Override
    public int compare(TrainListModel a, TrainListModel b) {
        return a.departTime.compareTo(b.departTime);
    }
}
