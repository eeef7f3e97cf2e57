/*
 * Wraps an AMap location client that, once start runs, reports positions every 2000 ms in
 * high-accuracy mode, with addresses and with mock locations disabled. Each report overwrites the
 * stored latitude and longitude and is passed to the callback if one is set. stop ends updates,
 * destroys the client and clears the field, so start must run again to resume.
 */
package com.privalio.android.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

public class LocationHelper implements AMapLocationListener {

    public AMapLocationClient locationClient = null;

    private double latitude;
    private double longitude;

    LocationCallback callback;

    public interface LocationCallback {
        void onLocated(AMapLocation location);
    }

    public void start(Context context) {
        locationClient = new AMapLocationClient(context);
//设置定位回调监听
        locationClient.setLocationListener(this);
//初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
//设置是否只定位一次
        mLocationOption.setOnceLocation(false);
//设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
//设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
//给定位客户端对象设置定位参数
        locationClient.setLocationOption(mLocationOption);
//启动定位
        locationClient.startLocation();
    }

    public void stop() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Both coordinates must be strictly positive, so this is false before the first report, when
     * both are 0, and for any southern or western position.
     */
    public boolean hasLocation() {
        return latitude > 0 && longitude > 0;
    }

    /**
     * Before any report this yields 0, 0.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        latitude = amapLocation.getLatitude();
        longitude = amapLocation.getLongitude();

        if (callback != null) {
            callback.onLocated(amapLocation);
        }
    }
}
