package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

/**
 * Stand-in for the map vendor's geocoding search (its server is not reachable): reverse geocoding
 * over the small place list in PlaceList. getFromLocationAsyn answers later on the main thread
 * through the listener set with setOnGeocodeSearchListener, with code SUCCESS: the nearest place's
 * province, city and district, and its own address when it lies within the query's radius, else
 * the district's.
 */
public class GeocodeSearch {
    public static final int SUCCESS = 1000;
    /** The coordinate system of the place list. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // Looks up at once on the calling thread and posts only the answer; the vendor queries its
        // server in the background.
        final RegeocodeResult result = new RegeocodeResult(query, lookUp(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress lookUp(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lng = query.point.getLongitude();
        String[] place = PlaceList.nearest(lat, lng);
        String area = place[PlaceList.PROVINCE].equals(place[PlaceList.CITY])
                ? place[PlaceList.CITY] + place[PlaceList.DISTRICT]
                : place[PlaceList.PROVINCE] + place[PlaceList.CITY] + place[PlaceList.DISTRICT];
        // Here the radius only picks the address form; the vendor treats it as the search range.
        boolean near = PlaceList.distance(lat, lng, PlaceList.latitude(place), PlaceList.longitude(place)) <= query.radius;
        String address = near ? provinceOf(place) + place[PlaceList.ADDRESS] + place[PlaceList.NAME] : area;
        return new RegeocodeAddress(address, place[PlaceList.PROVINCE], place[PlaceList.CITY], place[PlaceList.DISTRICT]);
    }

    private static String provinceOf(String[] place) {
        return place[PlaceList.PROVINCE].equals(place[PlaceList.CITY]) ? "" : place[PlaceList.PROVINCE];
    }
}
