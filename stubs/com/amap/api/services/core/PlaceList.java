package com.amap.api.services.core;

/**
 * Part of the stand-in for the map vendor's search server (not reachable): the small place list
 * that reverse geocoding and the location stand-in answer from. Each row: id, name, address,
 * province, city, district, area code, latitude, longitude. The first row is the default position.
 */
public final class PlaceList {
    private static final String[][] ROWS = {
            {"SH001", "人民广场", "上海市黄浦区人民大道120号", "上海市", "上海市", "黄浦区", "310101", "31.2317", "121.4726"},
            {"SH002", "陆家嘴", "上海市浦东新区陆家嘴环路", "上海市", "上海市", "浦东新区", "310115", "31.2397", "121.4998"},
            {"SH003", "静安寺", "上海市静安区南京西路1686号", "上海市", "上海市", "静安区", "310106", "31.2235", "121.4453"},
            {"SH004", "上海虹桥国际机场", "上海市长宁区虹桥路2550号", "上海市", "上海市", "长宁区", "310105", "31.1979", "121.3363"},
            {"SH005", "上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "上海市", "闵行区", "310112", "31.1945", "121.3206"},
            {"SH006", "上海浦东国际机场", "上海市浦东新区启航路900号", "上海市", "上海市", "浦东新区", "310115", "31.1443", "121.8083"},
            {"BJ001", "天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", "110101", "39.9031", "116.3975"},
            {"BJ002", "国贸", "北京市朝阳区建国门外大街1号", "北京市", "北京市", "朝阳区", "110105", "39.9087", "116.4605"},
            {"BJ003", "北京南站", "北京市丰台区永外大街车站路12号", "北京市", "北京市", "丰台区", "110106", "39.8652", "116.3786"},
            {"BJ004", "北京首都国际机场", "北京市顺义区机场西路", "北京市", "北京市", "顺义区", "110113", "40.0799", "116.6031"},
            {"GZ001", "广州塔", "广州市海珠区阅江西路222号", "广东省", "广州市", "海珠区", "440105", "23.1066", "113.3245"},
            {"GZ002", "广州南站", "广州市番禺区石壁街道南站北路", "广东省", "广州市", "番禺区", "440113", "22.9887", "113.2693"},
            {"GZ003", "广州白云国际机场", "广州市白云区机场路", "广东省", "广州市", "白云区", "440111", "23.3924", "113.2988"},
            {"SZ001", "深圳市民中心", "深圳市福田区福中三路", "广东省", "深圳市", "福田区", "440304", "22.5431", "114.0579"},
            {"SZ002", "深圳北站", "深圳市龙华区致远中路", "广东省", "深圳市", "龙华区", "440309", "22.6094", "114.0294"},
            {"SZ003", "深圳宝安国际机场", "深圳市宝安区航站四路", "广东省", "深圳市", "宝安区", "440306", "22.6393", "113.8107"},
    };

    public static final int ID = 0;
    public static final int NAME = 1;
    public static final int ADDRESS = 2;
    public static final int PROVINCE = 3;
    public static final int CITY = 4;
    public static final int DISTRICT = 5;
    public static final int AD_CODE = 6;

    private PlaceList() {
    }

    /**
     * The default position: the first row.
     */
    public static String[] first() {
        return ROWS[0];
    }

    /**
     * Every row, in list order (POI keyword search goes through them).
     */
    public static String[][] rows() {
        return ROWS;
    }

    public static double latitude(String[] place) {
        return Double.parseDouble(place[7]);
    }

    public static double longitude(String[] place) {
        return Double.parseDouble(place[8]);
    }

    /**
     * The row nearest to the point.
     */
    public static String[] nearest(double latitude, double longitude) {
        // The strict < keeps the earlier row on a tie. Any point, however far away, still gets a
        // row: a point in Europe maps to the nearest listed Chinese place.
        String[] best = ROWS[0];
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : ROWS) {
            double d = distance(latitude, longitude, latitude(place), longitude(place));
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /**
     * Distance in metres on a sphere of the earth's mean radius.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        // This is the haversine formula. Math.min keeps rounding from pushing the value past 1 for
        // nearly antipodal points, which would make asin return NaN.
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
