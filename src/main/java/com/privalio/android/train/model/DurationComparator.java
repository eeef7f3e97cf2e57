/*
 * Subtracts runTime values, so a negative result puts a first; for example, 95 and 120 give -25.
 */
package com.privalio.android.train.model;

import com.privalio.android.business.train.TrainListModel;

import java.util.Comparator;

/**
 * Orders trains by running time, shortest first.
 */
public class DurationComparator implements Comparator<TrainListModel> {
    @Override
    public int compare(TrainListModel a, TrainListModel b) {
        return a.runTime - b.runTime;
    }
}
