/*
 * Three plain constants; their declaration order sets their ordinals.
 */
package com.privalio.android.enumtype;

/**
 * Sort orders of the train list.
 */
public enum TrainSortEnum {
    sortByDepartTime,
    sortByArriveTime,
    sortByDuration
}
