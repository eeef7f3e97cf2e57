package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

/**
 * Stand-in for the map vendor's location client (no location device here): after startLocation()
 * it reports a fix on the main thread, then one every interval until stopLocation() (once only
 * with onceLocation). The position comes from the system property "amap.location"
 * ("latitude,longitude", read at each fix, so a test or run may set or change it); unset, it is the
 * first place of the place list (central Shanghai). The address, city and province are the nearest
 * listed place's.
 */
public class AMapLocationClient {
    public static final String POSITION_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable reportFix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    /**
     * The context is ignored; the vendor's client needs it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(reportFix);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(reportFix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentFix() {
        double latitude = PlaceList.latitude(PlaceList.first());
        double longitude = PlaceList.longitude(PlaceList.first());
        String setting = System.getProperty(POSITION_PROPERTY);
        if (setting != null && setting.contains(",")) {
            String[] parts = setting.split(",");
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        }
        if (!option.needAddress) {
            return new AMapLocation(latitude, longitude, "", "", "");
        }
        String[] place = PlaceList.nearest(latitude, longitude);
        return new AMapLocation(latitude, longitude, place[PlaceList.ADDRESS] + place[PlaceList.NAME],
                place[PlaceList.CITY], place[PlaceList.PROVINCE]);
    }
}
