/*
 * Filters PlaceList rows by keyword and city into PoiItems; a null or blank keyword gives an empty
 * result.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for the map vendor's POI keyword search (its server is not reachable): searches the
 * small place list in PlaceList for places whose name or address holds the keyword, within the
 * query's city when one is given (a city "上海" matches "上海市"). searchPOIAsyn answers later on the
 * main thread through the listener, with code 1000 (success) and the matches in list order.
 */
public class PoiSearch {
    public static final int SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    /**
     * A keyword search: keyword, POI type (kept, not used) and city.
     */
    public static class Query {
        final String keyword;
        final String type;
        final String city;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // Searches at once on the calling thread and defers only the callback; AMap's version does
        // the search itself off that thread.
        final PoiResult result = new PoiResult(query, search(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query) {
        ArrayList<PoiItem> items = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        if (keyword.isEmpty()) {
            return items;
        }
        for (String[] place : PlaceList.rows()) {
            boolean inCity = query.city == null || query.city.isEmpty() || place[PlaceList.CITY].startsWith(query.city);
            boolean matches = place[PlaceList.NAME].contains(keyword) || place[PlaceList.ADDRESS].contains(keyword);
            if (inCity && matches) {
                PoiItem item = new PoiItem(place[PlaceList.ID],
                        new LatLonPoint(PlaceList.latitude(place), PlaceList.longitude(place)),
                        place[PlaceList.NAME], place[PlaceList.ADDRESS]);
                item.setCityName(place[PlaceList.CITY]);
                item.setAdCode(place[PlaceList.AD_CODE]);
                items.add(item);
            }
        }
        return items;
    }
}
