/*
 * Holds a path's fixed length and time.
 */
package com.amap.api.services.route;

/**
 * Stand-in for one drive path of a route result (not served): its length in metres and its time
 * in seconds.
 */
public class DrivePath {
    private final float distance;
    private final long duration;

    DrivePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
