/*
 * Compares arrival times as plain strings, which matches clock order only because zero-padded
 * "HH:mm" sorts lexically, e.g. "09:05" before "10:00".
 */
package com.privalio.android.train.model;

import com.privalio.android.business.train.TrainListModel;

import java.util.Comparator;

/**
 * Orders trains by arriveTime ("HH:mm"), earliest first.
 */
public class ArriveTimeComparator implements Comparator<TrainListModel> {
    @Override
    public int compare(TrainListModel a, TrainListModel b) {
        return a.arriveTime.compareTo(b.arriveTime);
    }
}
