package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor's map (its renderer is not served): keeps the markers and lines added to
 * it and its camera (zoom level and centre); it draws nothing. An animated camera change takes
 * effect at once and reports its end on the main thread.
 */
public class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private float zoom = 10f;
    private LatLng target;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            target = update.target;
        }
    }

    /** Nothing is drawn, so the map counts as loaded at once: the listener runs on the main thread. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    /**
     * onCancel is never called here. The camera jumps at once and onFinish always follows on the
     * main thread, while the vendor's map animates and calls onCancel when the animation is
     * interrupted.
     */
    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }
}
