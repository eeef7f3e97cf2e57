/*
 * Holds a parking order's full details in two nested parts. OrderDetail gives the order number,
 * the status code and text, the airport, terminal and departure flight, and the two appointment
 * times. OrderService gives the drop-off and return staff with their phones and photos, the two
 * meeting places, the pickup code, the immediate-pickup flag and the car photos.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 一个泊车订单的详情：订单信息与服务人员信息。
 */
public class ResultModel implements Serializable {
    public OrderDetail orderDetail;
    public OrderService orderService;

    /**
     * 订单信息。
     */
    public static class OrderDetail implements Serializable {
        public String orderNumber;
        public int statusCode;
        public String statusDescription;
        public String parkedAirport;
        public String parkedTerminal;
        public String goFlightNumber;
        public String parkedAppointment;
        public String takeCarAppointment; // 未约取车时为 null
    }

    /**
     * 泊车、还车人员及地点。
     */
    public static class OrderService implements Serializable {
        public String parkedAppointmentPlace;
        public String pickMemberName;
        public String pickMemberMobile;
        /**
         * The staff photos are strings, like the car photo addresses further down.
         */
        public String pickMemberPhoto;
        public String takeCarAppointPlace;
        public String returnMemberName;
        public String returnMemberMobile;
        public String returnMemberPhoto;
        public String fetchCarCode; // 取车密码
        public boolean isUseTakeCarImmediately;
        public String carFrontPhoto; // 车头照片地址
        public String carDashboardPhoto; // 仪表盘照片地址
    }
}
