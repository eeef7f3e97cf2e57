/*
 * Retrofit interface for the parking service. Every call is a form-encoded POST with one field,
 * named by ApiClientBuilder.JSON_FIELD, that carries a JSON document as text, and every reply is
 * an Observable of String. The paths are relative, so they resolve against the base URL of the
 * Retrofit that creates the proxy. Reply text is parsed afterwards by the park result mappers,
 * each using ParkService's Gson.
 */
package com.privalio.android.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface ParkApi {
    /**
     * Paths are sent exactly as written, including their mixed casing such as Common, order and
     * Order.
     */
    String GET_ALL_CITYS_PATH = "parking/Common/GetAllCitys";
    String FIND_ORDER_LIST_PATH = "parking/order/findorderlist";
    String FIND_ORDER_DETAIL_PATH = "parking/Order/FindOrderDetail";
    String MODIFY_PARKING_TIME_PATH = "parking/Order/ModifyParkingTime";
    String MODIFY_TAKING_CAR_TIME_PATH = "parking/Order/ModifyTakingCarTime";
    String TAKING_CAR_PATH = "parking/Order/TakingCar";
    String TAKING_CAR_IMMEDIATELY_PATH = "parking/Order/TakingCarImmediately";
    String CANCEL_ORDER_PATH = "parking/Order/CancelOrder";
    String FIND_ORDER_STATUS_PATH = "parking/Order/findOrderStatus";
    String CREATE_ORDER_PATH = "parking/Order/CreateOrder";

    @POST(GET_ALL_CITYS_PATH)
    @FormUrlEncoded
   Observable<java.lang.String> getAllCitys(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(FIND_ORDER_LIST_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> findOrderList(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(FIND_ORDER_DETAIL_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> findOrderDetail(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(FIND_ORDER_STATUS_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> findOrderStatus(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(CREATE_ORDER_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> createOrder(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(MODIFY_PARKING_TIME_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> modifyParkingTime(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(MODIFY_TAKING_CAR_TIME_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> modifyTakingCarTime(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(TAKING_CAR_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> takingCar(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(TAKING_CAR_IMMEDIATELY_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> takingCarImmediately(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

    @POST(CANCEL_ORDER_PATH)
    @FormUrlEncoded
    Observable<java.lang.String> cancelOrder(@Field(ApiClientBuilder.JSON_FIELD) java.lang.String jsonField);

}
