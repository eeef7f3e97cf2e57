/*
 * Builds one DrivePath from the two points alone and posts it to the listener on the main looper.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

/**
 * Stand-in for the map vendor's route planning (its server is not reachable): a drive route is
 * the straight line between the two points, its length the great-circle distance times 1.3 (for
 * the roads' detours) and its time that length at 30 km/h. calculateDriveRouteAsyn answers later
 * on the main thread through the listener, with code 1000 (success).
 */
public class RouteSearch {
    public static final int SUCCESS = 1000;
    public static final int DrivingDefault = 0;

    public interface OnRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResult result, int code);
    }

    /**
     * The two ends of a route.
     */
    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /**
     * A drive route request: the ends, the driving mode (kept, not used), points to pass and
     * areas to avoid (both not used).
     */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, java.util.List<LatLonPoint> passedBy,
                               java.util.List<java.util.List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        float distance = (float) (1.3 * PlaceList.distance(from.getLatitude(), from.getLongitude(),
                to.getLatitude(), to.getLongitude()));
        // 30000.0 / 3600 is 30 km/h in m/s; 13000 m gives close to 1560 s, the cast dropping the
        // fraction.
        long duration = (long) (distance / (30000.0 / 3600));
        final DriveRouteResult result = new DriveRouteResult(from, to, new DrivePath(distance, duration));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, SUCCESS);
                }
            }
        });
    }
}
