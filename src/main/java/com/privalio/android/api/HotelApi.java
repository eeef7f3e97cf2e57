/*
 * Declares the hotel endpoints as a Retrofit interface: each method posts one multipart part named
 * Json, holding its request object, to a fixed relative path and returns an RxJava Observable of
 * the typed response. Retrofit builds the implementation at runtime, so nothing here runs on its
 * own. How the request body is encoded and the response parsed depends on the converters
 * registered on the Retrofit instance that creates it, and the Observable return type needs an
 * RxJava call adapter registered there.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.CancelHotelOrderRequest;
import com.privalio.android.business.hotel.CancelHotelOrderResponse;
import com.privalio.android.business.hotel.CheckRoomStateRequest;
import com.privalio.android.business.hotel.CheckRoomStateResponse;
import com.privalio.android.business.hotel.GetGuaranteePolicyRequest;
import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.business.hotel.GetHotelDetailRequest;
import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.business.hotel.GetHotelImageListRequest;
import com.privalio.android.business.hotel.GetHotelImageListResponse;
import com.privalio.android.business.hotel.GetHotelOrdersListRequest;
import com.privalio.android.business.hotel.GetHotelOrdersListResponse;
import com.privalio.android.business.hotel.GetHotelOrdersRequest;
import com.privalio.android.business.hotel.GetHotelOrdersResponse;
import com.privalio.android.business.hotel.GetHotelPendingOrdersRequest;
import com.privalio.android.business.hotel.GetHotelPendingOrdersResponse;
import com.privalio.android.business.hotel.GetLongCooperativeBanksRequest;
import com.privalio.android.business.hotel.GetLongCooperativeBanksResponse;
import com.privalio.android.business.hotel.HotelListSearchRequest;
import com.privalio.android.business.hotel.HotelListSearchResponse;
import com.privalio.android.business.hotel.HotelRoomSearchRequest;
import com.privalio.android.business.hotel.HotelRoomSearchResponse;
import com.privalio.android.business.hotel.SearchApprovalOrderRequest;
import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.business.hotel.SubmitHotelOrderRequest;
import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.business.hotel.SubmitWarrantyInfoRequest;
import com.privalio.android.business.hotel.SubmitWarrantyInfoResponse;
import com.privalio.android.business.hotel.UpdateApprovalStatusRequest;
import com.privalio.android.business.hotel.UpdateApprovalStatusResponse;
import com.privalio.android.business.hotel.ValidateCreditCardRequest;
import com.privalio.android.business.hotel.ValidateCreditCardResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface HotelApi {

    /**
     * Paths are relative, with no leading slash and a trailing slash, so Retrofit appends them to
     * the base URL's path; a leading slash would instead replace everything after the host.
     */
    String SEARCH_HOTELS_PATH = "hotel_1_3/SearchHotels/api/";
    String SEARCH_HOTEL_ROOMS_PATH = "hotel_1_3/SearchHotelRooms/api/";
    /**
     * The only path on the hotel_1_4 segment; fourteen of the sixteen paths here use hotel_1_3.
     */
    String SUBMIT_ORDER_PATH = "hotel_1_4/SubmitOrder/api/";
    String CANCEL_ORDER_PATH = "hotel_1_3/CancelOrder/api/";
    String HOTEL_ORDERS_PATH = "hotel_1_3/GetOrders/api/";
    String LONG_COOPERATIVE_BANKS_PATH = "hotel_1_3/GeteLongCooperativeBanks/api/";
    String GUARANTEE_POLICY_PATH = "hotel_1_3/GetGuaranteePolicy/api/";
    String VALIDATE_CREDIT_CARD_PATH = "hotel_1_3/ValidateCreditCard/api/";
    String PENDING_ORDERS_PATH = "hotel_1_3/GetPendingOrders/api/";
    String SEARCH_APPROVAL_ORDER_PATH = "hotel_1_3/SearchApprovalOrder/api/";
    String UPDATE_APPROVAL_STATUS_PATH = "hotel_1_3/UpdateApprovalStatus/api/";
    String SUBMIT_WARRANTY_INFO_PATH = "hotel_1_3/SubmitWarrantyInfo/api/";
    /**
     * The only path on the hotel_1_1 segment.
     */
    String ORDERS_LIST_PATH = "hotel_1_1/GetOrdersList/api/";
    String HOTEL_IMAGE_LIST_PATH = "hotel_1_3/GetHotelImageList/api/";
    String HOTEL_DETAIL_PATH = "hotel_1_3/GetHotelDetail/api/";
    String CHECK_ROOM_STATE_PATH = "hotel_1_3/CheckRoomState/api/";

    @Multipart
    @POST(SEARCH_HOTELS_PATH)
    Observable<HotelListSearchResponse> searchHotels(@Part("Json") HotelListSearchRequest request);

    @Multipart
    @POST(SEARCH_HOTEL_ROOMS_PATH)
    Observable<HotelRoomSearchResponse> searchHotelRooms(@Part("Json") HotelRoomSearchRequest request);

    @Multipart
    @POST(SUBMIT_ORDER_PATH)
    Observable<SubmitHotelOrderResponse> submitHotelOrder(@Part("Json") SubmitHotelOrderRequest request);

    @Multipart
    @POST(CANCEL_ORDER_PATH)
    Observable<CancelHotelOrderResponse> cancelHotelOrder(@Part("Json") CancelHotelOrderRequest request);

    /**
     * Posts to GetOrders on hotel_1_3, a different endpoint from the one getHotelOrdersList uses.
     */
    @Multipart
    @POST(HOTEL_ORDERS_PATH)
    Observable<GetHotelOrdersResponse> getHotelOrders(@Part("Json") GetHotelOrdersRequest request);

    @Multipart
    @POST(LONG_COOPERATIVE_BANKS_PATH)
    Observable<GetLongCooperativeBanksResponse> getLongCooperativeBanks(@Part("Json") GetLongCooperativeBanksRequest request);

    @Multipart
    @POST(GUARANTEE_POLICY_PATH)
    Observable<GetGuaranteePolicyResponse> getGuaranteePolicy(@Part("Json") GetGuaranteePolicyRequest request);

    @Multipart
    @POST(VALIDATE_CREDIT_CARD_PATH)
    Observable<ValidateCreditCardResponse> validateCreditCard(@Part("Json") ValidateCreditCardRequest request);

    @Multipart
    @POST(PENDING_ORDERS_PATH)
    Observable<GetHotelPendingOrdersResponse> getHotelPendingOrders(@Part("Json") GetHotelPendingOrdersRequest request);

    @Multipart
    @POST(SEARCH_APPROVAL_ORDER_PATH)
    Observable<SearchApprovalOrderResponse> searchApprovalOrder(@Part("Json") SearchApprovalOrderRequest request);

    @Multipart
    @POST(UPDATE_APPROVAL_STATUS_PATH)
    Observable<UpdateApprovalStatusResponse> updateApprovalStatus(@Part("Json") UpdateApprovalStatusRequest request);

    @Multipart
    @POST(SUBMIT_WARRANTY_INFO_PATH)
    Observable<SubmitWarrantyInfoResponse> submitWarrantyInfo(@Part("Json") SubmitWarrantyInfoRequest request);

    /**
     * Despite the similar name, this posts to hotel_1_1/GetOrdersList and not to the GetOrders
     * path used by getHotelOrders.
     */
    @Multipart
    @POST(ORDERS_LIST_PATH)
    Observable<GetHotelOrdersListResponse> getHotelOrdersList(@Part("Json") GetHotelOrdersListRequest request);


    /**
     * The image list and detail responses have matching error handlers, HotelImageListErrorHandler
     * and HotelDetailErrorHandler, typed to these response classes.
     */
    @Multipart
    @POST(HOTEL_IMAGE_LIST_PATH)
    Observable<GetHotelImageListResponse> getHotelImageList(@Part("Json") GetHotelImageListRequest request);

    @Multipart
    @POST(HOTEL_DETAIL_PATH)
    Observable<GetHotelDetailResponse> getHotelDetail(@Part("Json") GetHotelDetailRequest request);

    /**
     * Nothing here inspects a parsed body's result field. HotelOrdersResultMapper and
     * HotelImageListResultMapper take typed responses of these kinds and make that check, turning
     * any result other than "0" into an error.
     */
    @Multipart
    @POST(CHECK_ROOM_STATE_PATH)
    Observable<CheckRoomStateResponse> checkRoomState(@Part("Json") CheckRoomStateRequest request);



}
