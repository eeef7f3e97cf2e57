/*
 * Holds a route's two ends and the one path its constructor adds.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map vendor's drive route result (not served): the two ends and the paths
 * found (the stand-in finds one).
 */
public class DriveRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<DrivePath> paths = new ArrayList<>();

    DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos, DrivePath path) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        paths.add(path);
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
